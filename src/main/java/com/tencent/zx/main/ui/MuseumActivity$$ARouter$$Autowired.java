package com.tencent.zx.main.ui;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class MuseumActivity$$ARouter$$Autowired implements Injector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MuseumActivity substitute = (MuseumActivity)target;
    // Reads the "toolbarName" extra into mToolBarName. If the extra is absent, the field is null
    // and initView returns early.
    substitute.mToolBarName = substitute.getIntent().getStringExtra("toolbarName");
  }
}
