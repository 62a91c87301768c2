/*
 * Copies the "groupID" string extra from the launching intent into the public groupId field of an
 * AddSelfGroupNoticeActivity when ARouter injects it. The target must be that activity type, or
 * the cast fails.
 */
package com.tencent.zx.group.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddSelfGroupNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddSelfGroupNoticeActivity substitute = (AddSelfGroupNoticeActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
  }
}
