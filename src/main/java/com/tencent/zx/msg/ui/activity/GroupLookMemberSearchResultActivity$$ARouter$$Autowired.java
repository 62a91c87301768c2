/*
 * Copies the four string extras of the launching Intent into the matching public fields of a
 * GroupLookMemberSearchResultActivity, using keys that equal the field names.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupLookMemberSearchResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLookMemberSearchResultActivity substitute = (GroupLookMemberSearchResultActivity)target;
        // getStringExtra returns null for a missing key, so any extra the caller leaves out sets
        // its field to null.
        substitute.mGroupId = substitute. getIntent().getStringExtra("mGroupId");
        substitute.mUserId = substitute. getIntent().getStringExtra("mUserId");
        substitute.mUserName = substitute. getIntent().getStringExtra("mUserName");
        substitute.mGroupName = substitute. getIntent().getStringExtra("mGroupName");
    }
}
