/*
 * Fills the activity's conversationId and mChatInfo from the extras "conversationID" and
 * "chatInfo" of the Intent that started it. inject must run before either field is read, for
 * example before the activity builds its search conversation ID.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PicAndVideoSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
            public void inject(Object target) {
                serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PicAndVideoSearchActivity substitute = (PicAndVideoSearchActivity)target;
                    // A missing extra leaves the field null; the cast on the next line expects a
                    // ChatInfo under "chatInfo".
                    substitute.conversationId = substitute.getIntent().getStringExtra("conversationID");
                    substitute.mChatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
    }
}
