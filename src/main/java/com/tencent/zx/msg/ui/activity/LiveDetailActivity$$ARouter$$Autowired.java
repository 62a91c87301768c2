/*
 * Copies launch extras from a LiveDetailActivity's intent into its public fields when inject
 * receives that activity: bizId, group_id and title as strings, and delay as a boolean.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class LiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveDetailActivity substitute = (LiveDetailActivity)target;
    substitute.mBizId = substitute.getIntent().getStringExtra("bizId");
    substitute.mGroupId = substitute.getIntent().getStringExtra("group_id");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    // The field's current value is the default, so mDelay stays false when the intent has no delay
    // extra.
    substitute.mDelay = substitute.getIntent().getBooleanExtra("delay", substitute.mDelay);
  }
}
