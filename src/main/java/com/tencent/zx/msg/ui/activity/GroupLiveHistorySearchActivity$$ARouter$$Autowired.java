/*
 * Copies the "groupID" string extra of the target GroupLiveHistorySearchActivity's launching
 * Intent into its public mGroupId field, leaving it null when the extra is absent.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupLiveHistorySearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupLiveHistorySearchActivity substitute = (GroupLiveHistorySearchActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
