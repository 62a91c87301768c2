/*
 * Copies the "group_id" and "bizId" string extras from the launching intent into
 * ViewGroupLiveMembersActivity's public fields; group_id selects the group whose info is fetched
 * and bizId selects the audience list to load.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ViewGroupLiveMembersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewGroupLiveMembersActivity substitute = (ViewGroupLiveMembersActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("group_id");
    substitute.mBizId = substitute.getIntent().getStringExtra("bizId");
  }
}
