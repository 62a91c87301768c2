/*
 * Copies the launching intent's serializable extras "chatInfo" and "timeMsgBean" into the matching
 * public fields of the TimedMsgActivity passed in.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TimedMsgListBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class TimedMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a TimedMsgActivity; timeMsgBean stays null when its extra is
    // absent, which that screen treats as creating a new message.
    TimedMsgActivity substitute = (TimedMsgActivity)target;
    substitute.chatInfo = (ChatInfo)substitute.getIntent().getSerializableExtra("chatInfo");
    substitute.timeMsgBean = (TimedMsgListBean.TimeMsgBean)substitute.getIntent().getSerializableExtra("timeMsgBean");
  }
}
