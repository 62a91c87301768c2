package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

/**
 * Fills mGroupId from the "groupID" extra. The key is case-sensitive, and the field is null if the
 * extra is absent.
 */
public class GroupLiveHistorySearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupLiveHistorySearchActivity substitute = (GroupLiveHistorySearchActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
