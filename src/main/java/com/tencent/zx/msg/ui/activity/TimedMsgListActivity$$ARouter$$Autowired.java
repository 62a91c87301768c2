/*
 * Copies the "chatInfo" serializable extra from the launching intent into TimedMsgListActivity's
 * public field. TimedMsgActivity sends this key when it opens the list, and initData passes the
 * value on to the list's view model.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class TimedMsgListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimedMsgListActivity substitute = (TimedMsgListActivity)target;
    substitute.chatInfo = (ChatInfo)substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
