/*
 * Copies the "groupID" intent extra into SelectBooksActivity.mGroupId when routing injects the
 * activity.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

/**
 * Fills the activity's routed fields from its intent extras.
 */
public class SelectBooksActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectBooksActivity substitute = (SelectBooksActivity)target;
    // getStringExtra yields null when the extra is absent, so mGroupId can be null afterwards.
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
