package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

/**
 * Copies the intent extras into the same-named public fields, and a missing extra leaves null.
 * This must run before initData reads the fields.
 */
public class GroupLookMemberSearchResultActivity$$ARouter$$Autowired implements Injector {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLookMemberSearchResultActivity substitute = (GroupLookMemberSearchResultActivity)target;
        substitute.mGroupId = substitute. getIntent().getStringExtra("mGroupId");
        substitute.mUserId = substitute. getIntent().getStringExtra("mUserId");
        substitute.mUserName = substitute. getIntent().getStringExtra("mUserName");
        substitute.mGroupName = substitute. getIntent().getStringExtra("mGroupName");
    }
}
