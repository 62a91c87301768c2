package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

public class GroupLiveHistoryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLiveHistoryActivity substitute = (GroupLiveHistoryActivity) target;
        // The key is "groupID" with this exact casing; if it is missing, mGroupId is null.
        substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
    }
}
