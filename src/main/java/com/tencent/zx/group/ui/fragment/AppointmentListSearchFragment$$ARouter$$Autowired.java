/*
 * Injects the routed "mainId" argument into AppointmentListSearchFragment and looks up ARouter's
 * SerializationService into a field; a missing "mainId" key leaves the field null.
 */
package com.tencent.zx.group.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AppointmentListSearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentListSearchFragment substitute = (AppointmentListSearchFragment)target;
    substitute.mainId = substitute.getArguments().getString("mainId");
  }
}
