/*
 * Copies launch extras into MyAccountActivity's public fields: the "personInfo" string goes into
 * phone, and the "changeStatus" int goes into changeStatus, keeping its initial -1 when that extra
 * is missing.
 */
package com.tencent.zx.me.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MyAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyAccountActivity substitute = (MyAccountActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("personInfo");
    substitute.changeStatus = substitute.getIntent().getIntExtra("changeStatus", substitute.changeStatus);
  }
}
