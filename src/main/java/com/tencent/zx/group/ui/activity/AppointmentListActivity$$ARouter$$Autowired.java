package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AppointmentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentListActivity substitute = (AppointmentListActivity)target;
    // mainId is null when the Intent has no "mainId" string extra.
    substitute.mainId = substitute.getIntent().getStringExtra("mainId");
  }
}
