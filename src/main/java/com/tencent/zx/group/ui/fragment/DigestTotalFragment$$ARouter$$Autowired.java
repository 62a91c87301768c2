/*
 * Copies the values ARouter injects into a DigestTotalFragment from its arguments Bundle. The key
 * groupId fills mGroupId, and the keys groupName and isLook fill the fields of the same name.
 */
package com.tencent.zx.group.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class DigestTotalFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DigestTotalFragment substitute = (DigestTotalFragment)target;
    substitute.mGroupId = substitute.getArguments().getString("groupId");
    substitute.groupName = substitute.getArguments().getString("groupName");
    // getBoolean yields false when isLook is absent, and the two string fields stay null when
    // their keys are missing.
    substitute.isLook = substitute.getArguments().getBoolean("isLook");
  }
}
