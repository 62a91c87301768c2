/*
 * Reads the "conversationID" string extra of the launching Intent into the conversationId field of
 * a GroupLookPicSearchActivity; the key is spelled differently from the field, so callers must use
 * the key exactly as written.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupLookPicSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupLookPicSearchActivity substitute = (GroupLookPicSearchActivity)target;
        substitute.conversationId = substitute. getIntent().getStringExtra("conversationID");
    }
}
