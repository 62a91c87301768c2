/*
 * Copies the "groupID" string extra from the launching intent into the public mGroupId field of an
 * ApplyListActivity when ARouter injects it. The target must be that activity type.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ApplyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyListActivity substitute = (ApplyListActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
