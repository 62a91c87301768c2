/*
 * Copies the "collectionId" and "collectionName" string extras from the activity's intent into the
 * matching public fields of the GroupMsgLookActivity passed to inject.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMsgLookActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupMsgLookActivity substitute = (GroupMsgLookActivity)target;
        // If an extra is absent the field is null, and the activity's TextUtils.isEmpty checks
        // then pick the two-tab layout.
        substitute.collectionId = substitute.getIntent().getStringExtra("collectionId");
        substitute.collectionName = substitute.getIntent().getStringExtra("collectionName");
    }
}
