package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class SignUpSearchActivity$$ARouter$$Autowired implements Injector {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.c().g(SerializationService.class);
    SignUpSearchActivity substitute = (SignUpSearchActivity) target;
    // The key is "groupID", with a capital D.
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
    // Passing the field as the default keeps its value when the extra is missing.
    substitute.groupMember = substitute.getIntent().getIntExtra("groupMember", substitute.groupMember);
  }
}
