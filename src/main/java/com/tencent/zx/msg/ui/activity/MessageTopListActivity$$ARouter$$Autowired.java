/*
 * Reads the serialized "chatInfo" extra from the launching intent into the list screen's public
 * mChatInfo field, which initData then passes to the view model.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MessageTopListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageTopListActivity substitute = (MessageTopListActivity)target;
    substitute.mChatInfo = (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo)substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
