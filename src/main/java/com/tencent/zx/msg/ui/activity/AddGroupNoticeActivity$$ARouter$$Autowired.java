/*
 * Reads the "groupID" string extra from an AddGroupNoticeActivity's launching intent into its
 * groupId field. The target is cast, so any other type throws ClassCastException.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddGroupNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddGroupNoticeActivity substitute = (AddGroupNoticeActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
  }
}
