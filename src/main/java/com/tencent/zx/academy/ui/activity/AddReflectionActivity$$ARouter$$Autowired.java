/*
 * Copies launch-intent extras into an AddReflectionActivity when ARouter injects it: a boolean
 * edit flag and three strings, the last read from the extra key "Cbid" into mCbid.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddReflectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReflectionActivity substitute = (AddReflectionActivity)target;
    // Passing the field's current value as the default leaves isEdit unchanged when the extra is
    // absent, while the string reads below give null in that case.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.mCbid = substitute.getIntent().getStringExtra("Cbid");
  }
}
