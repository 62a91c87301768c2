package com.tencent.zx.group.ui.fragment;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class AppointmentListSearchFragment$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    AppointmentListSearchFragment substitute = (AppointmentListSearchFragment)target;
    // getArguments() must be non-null. Without a "mainId" argument the field becomes null.
    substitute.mainId = substitute.getArguments().getString("mainId");
  }
}
