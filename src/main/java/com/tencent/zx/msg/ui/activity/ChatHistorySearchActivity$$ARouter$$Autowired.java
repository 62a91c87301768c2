/*
 * Fills a ChatHistorySearchActivity's launch values from its intent: conversation ID, group name,
 * group type, chat info and the group-look flag. Missing int and boolean extras keep the field's
 * current value, while missing string and serializable extras become null. A "chatInfo" extra that
 * is not a ChatInfo makes the cast throw.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ChatHistorySearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChatHistorySearchActivity substitute = (ChatHistorySearchActivity) target;
        substitute.conversationID = substitute.getIntent().getStringExtra("conversationID");
		substitute.groupName = substitute.getIntent().getStringExtra("groupName");
		substitute.groupType = substitute.getIntent().getIntExtra("group_type", substitute.groupType);
		substitute.mChatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
		substitute.isGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.isGroupLook);
    }
}
