/*
 * Fills the activity's public mInfo field from the launching intent's serializable extra under key
 * "info", cast to MessageInfo; inject also fetches ARouter's serialization service before
 * assigning the field.
 */
package com.tencent.zx.base.activity.login;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target; 
    substitute.mInfo = (MessageInfo) substitute.getIntent().getSerializableExtra("info"); 
  }
}
