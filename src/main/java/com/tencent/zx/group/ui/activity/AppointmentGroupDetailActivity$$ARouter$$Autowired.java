/*
 * Fills AppointmentGroupDetailActivity's public fields from the extras of its launching Intent
 * when ARouter injects it. The string and serializable extras become null when they are absent,
 * while the two int fields keep their current values.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class AppointmentGroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentGroupDetailActivity substitute = (AppointmentGroupDetailActivity)target;
    substitute.bizId = substitute.getIntent().getStringExtra("bizId");
    // Passing the field itself as the default means a missing "type" extra leaves mType unchanged,
    // which is 0 unless it was set earlier.
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    substitute.mJoined = substitute.getIntent().getIntExtra("joined", substitute.mJoined);
    substitute.groupEndFlag = substitute.getIntent().getStringExtra("groupEndFlag");
    substitute.chatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
