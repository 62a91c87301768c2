/*
 * Fills ApplyFriendActivity's public fields from the string extras of its launching Intent:
 * receive_id to receiveId, groupName to groupName and private_chat_permission to chatPermission. A
 * missing extra leaves the matching field null.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ApplyFriendActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ApplyFriendActivity substitute = (ApplyFriendActivity)target;
        substitute.receiveId = substitute.getIntent().getStringExtra("receive_id");
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        substitute.chatPermission = substitute.getIntent().getStringExtra("private_chat_permission");

    }
}
