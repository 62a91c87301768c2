/*
 * Copies four string extras and the "isGroupLook" flag from the launching Intent into a
 * GroupMemberSearchResultActivity's fields.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMemberSearchResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupMemberSearchResultActivity substitute = (GroupMemberSearchResultActivity)target;
        substitute.mGroupId = substitute. getIntent().getStringExtra("mGroupId");
        substitute.mUserId = substitute. getIntent().getStringExtra("mUserId");
        substitute.mUserName = substitute. getIntent().getStringExtra("mUserName");
        substitute.mGroupName = substitute. getIntent().getStringExtra("mGroupName");
        // The field's current value is the default, so without the extra mIsGroupLook keeps its
        // initial false. Note that the key lacks the field's m prefix.
        substitute.mIsGroupLook = substitute. getIntent().getBooleanExtra("isGroupLook",substitute.mIsGroupLook);
    }
}
