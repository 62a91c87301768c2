/*
 * Injects the routed "mainId" argument into AppointmentListFragment and looks up ARouter's
 * SerializationService into a field; getArguments() must be non-null or the cast target throws.
 */
package com.tencent.zx.group.ui.fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AppointmentListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentListFragment substitute = (AppointmentListFragment)target;
    // Reads the key "mainId" as a plain String, so a missing key leaves mainId null.
    substitute.mainId = substitute.getArguments().getString("mainId");
  }
}
