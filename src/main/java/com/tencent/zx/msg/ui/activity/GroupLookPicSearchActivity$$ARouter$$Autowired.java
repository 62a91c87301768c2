package com.tencent.zx.msg.ui.activity;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

/**
 * The key is "conversationID" with a capital ID, and callers must use that exact spelling.
 */
public class GroupLookPicSearchActivity$$ARouter$$Autowired implements Injector {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLookPicSearchActivity substitute = (GroupLookPicSearchActivity)target;
        substitute.conversationId = substitute. getIntent().getStringExtra("conversationID");
    }
}
