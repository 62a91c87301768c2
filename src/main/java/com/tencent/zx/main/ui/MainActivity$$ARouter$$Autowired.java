/*
 * Injects routed intent data into a MainActivity: it fetches ARouter's SerializationService, casts
 * the target (any other type throws ClassCastException) and sets mInfo from the intent's
 * serializable "info" extra, null when absent.
 */
package com.tencent.zx.main.ui;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mInfo = (MessageInfo)substitute.getIntent().getSerializableExtra("info");
  }
}
