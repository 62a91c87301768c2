package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

public class GroupSearchMsgLookDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSearchMsgLookDetailActivity substitute = (GroupSearchMsgLookDetailActivity)target;
    // The intent key is "groupID" with a capital "ID", unlike the field name. A missing msgSeq
    // extra keeps the field's current value.
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    substitute.msgSeq = substitute.getIntent().getIntExtra("msgSeq", substitute.msgSeq);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
