package com.tencent.zx.group.ui.activity;

import unnamed.ARouter;
import unnamed.Injector;
import unnamed.SerializationService;

public class ReadingGroupNewActivity$$ARouter$$Autowired implements Injector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.c().g(SerializationService.class);
    ReadingGroupNewActivity substitute = (ReadingGroupNewActivity)target;
    // If the intent lacks an extra, the field keeps its current value, which is 0 for both.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
