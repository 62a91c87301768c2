/*
 * Copies the launching Intent's "groupID" string extra into GroupMsgSettingsActivity.groupID when
 * ARouter calls inject.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMsgSettingsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so it must be a GroupMsgSettingsActivity; an absent
    // extra leaves groupID null.
    GroupMsgSettingsActivity substitute = (GroupMsgSettingsActivity)target;
    substitute.groupID = substitute.getIntent().getStringExtra("groupID");
  }
}
