package com.tencent.zx.msg.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Copies intent extras into ApplyFriendActivity's public fields. A missing extra leaves its field
 * null.
 */
public class ApplyFriendActivity$$ARouter$$Autowired implements fo {
    private xn serializationService;

    @Override
    public void inject(Object target) {
        serializationService = go.c().g(xn.class);
        ApplyFriendActivity substitute = (ApplyFriendActivity)target;
        substitute.receiveId = substitute.getIntent().getStringExtra("receive_id");
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        substitute.chatPermission = substitute.getIntent().getStringExtra("private_chat_permission");

    }
}
