/*
 * Sets FileKindsFragment's mGroupId from the "groupId" string in its arguments bundle when inject
 * is called. The arguments must be present, and a missing key leaves mGroupId null.
 */
package com.tencent.zx.academy.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class FileKindsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FileKindsFragment substitute = (FileKindsFragment)target;
    substitute.mGroupId = substitute.getArguments().getString("groupId");
  }
}
