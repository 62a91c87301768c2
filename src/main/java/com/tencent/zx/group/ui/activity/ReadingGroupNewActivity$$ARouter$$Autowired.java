/*
 * Copies the "status" and "type" int extras of a ReadingGroupNewActivity's launching Intent into
 * its public fields. Each field's current value is the default, so a missing extra leaves that
 * field unchanged.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingGroupNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingGroupNewActivity substitute = (ReadingGroupNewActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
