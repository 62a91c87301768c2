package com.tencent.zx.group.ui.fragment;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class AppointmentListFragment$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    AppointmentListFragment substitute = (AppointmentListFragment)target;
    // getArguments() must be non-null. A missing "mainId" leaves mainId null, and that null is
    // then passed to queryList.
    substitute.mainId = substitute.getArguments().getString("mainId");
  }
}
