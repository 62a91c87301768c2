package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class FriendProfileActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FriendProfileActivity substitute = (FriendProfileActivity) target;
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        // If "friend_operation_type" is missing, the field keeps its current value (0 by default);
        // a missing "groupName" gives null.
        substitute.operationType = substitute.getIntent().getIntExtra("friend_operation_type", substitute.operationType);
    }
}
