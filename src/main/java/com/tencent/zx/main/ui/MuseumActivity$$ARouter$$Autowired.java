/*
 * Copies the "toolbarName" string extra from the launching intent into MuseumActivity's
 * mToolBarName when the router injects the activity, after fetching the serialization service from
 * the router.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MuseumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MuseumActivity substitute = (MuseumActivity)target;
    substitute.mToolBarName = substitute.getIntent().getStringExtra("toolbarName");
  }
}
