/*
 * Copies route extras into a ReflectionListActivity: inject casts the target and reads the "Cbid"
 * string extra into mCbid, which stays null when the intent has no such key.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReflectionListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReflectionListActivity substitute = (ReflectionListActivity)target;
    substitute.mCbid = substitute.getIntent().getStringExtra("Cbid");
  }
}
