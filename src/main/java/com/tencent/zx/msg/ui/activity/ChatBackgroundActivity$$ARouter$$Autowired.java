/*
 * Fills a ChatBackgroundActivity's conversation ID from the intent that opened it, so the
 * background it saves is tied to that conversation.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ChatBackgroundActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // A target of any other type throws ClassCastException at this cast, and a missing
        // "conversationID" extra leaves conversationId null.
        ChatBackgroundActivity substitute = (ChatBackgroundActivity) target;
        substitute.conversationId = substitute.getIntent().getStringExtra("conversationID");
		
    }
}
