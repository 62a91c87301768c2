/*
 * Sets GmWebFragment's mGmType from the "gmType" int in its arguments bundle when inject is
 * called. The arguments must be present, and a missing key gives 0.
 */
package com.tencent.zx.academy.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GmWebFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GmWebFragment substitute = (GmWebFragment)target;
    substitute.mGmType = substitute.getArguments().getInt("gmType");
  }
}
