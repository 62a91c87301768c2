package com.tencent.zx.group.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class AddSelfGroupNoticeActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    AddSelfGroupNoticeActivity substitute = (AddSelfGroupNoticeActivity)target;
    // The extra key must match the "groupID" used when routing here. A missing extra leaves
    // groupId null.
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
  }
}
