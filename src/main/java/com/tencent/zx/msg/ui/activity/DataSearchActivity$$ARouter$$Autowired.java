/*
 * Copies the launch intent's extras into a DataSearchActivity's public fields when inject is
 * called with that activity. A missing string extra becomes null. The boolean and int reads fall
 * back to the field's current value, so mIsGroupLook stays false and groupType stays 0.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class DataSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DataSearchActivity substitute = (DataSearchActivity) target;
        substitute.conversationID = substitute.getIntent().getStringExtra("conversationID");
        substitute.mIsGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.mIsGroupLook);
        substitute.groupType = substitute.getIntent().getIntExtra("group_type", substitute.groupType);
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    }
}
