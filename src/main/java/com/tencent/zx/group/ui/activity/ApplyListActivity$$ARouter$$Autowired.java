package com.tencent.zx.group.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class ApplyListActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    ApplyListActivity substitute = (ApplyListActivity)target;
    // The key must match the "groupID" extra used when routing here. If it is absent, mGroupId
    // stays null.
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
