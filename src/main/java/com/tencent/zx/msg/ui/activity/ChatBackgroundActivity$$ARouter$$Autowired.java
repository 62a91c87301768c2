package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class ChatBackgroundActivity$$ARouter$$Autowired implements Injector {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChatBackgroundActivity substitute = (ChatBackgroundActivity) target;
        // Reads the "conversationID" extra. It stays null when the extra is absent, and the
        // preference key then becomes "chatBg_null".
        substitute.conversationId = substitute.getIntent().getStringExtra("conversationID");
		
    }
}
