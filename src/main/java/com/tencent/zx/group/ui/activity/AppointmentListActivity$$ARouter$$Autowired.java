package com.tencent.zx.group.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class AppointmentListActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    AppointmentListActivity substitute = (AppointmentListActivity)target;
    // mainId is null when the Intent has no "mainId" string extra.
    substitute.mainId = substitute.getIntent().getStringExtra("mainId");
  }
}
