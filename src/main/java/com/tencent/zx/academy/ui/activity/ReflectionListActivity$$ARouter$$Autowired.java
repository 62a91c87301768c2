package com.tencent.zx.academy.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class ReflectionListActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    ReflectionListActivity substitute = (ReflectionListActivity)target;
    // Leaves mCbid null when the "Cbid" extra is missing.
    substitute.mCbid = substitute.getIntent().getStringExtra("Cbid");
  }
}
