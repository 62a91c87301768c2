/*
 * Reads the launching intent's "groupID" string extra into SelfGroupApplyActivity's groupId when
 * ARouter's inject runs; groupId becomes null if the extra is absent. It also looks up the
 * SerializationService through ARouter.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfGroupApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfGroupApplyActivity substitute = (SelfGroupApplyActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
  }
}
