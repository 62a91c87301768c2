package com.tencent.zx.academy.ui.fragment;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

public class FileKindsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FileKindsFragment substitute = (FileKindsFragment)target;
    // Copies the "groupId" argument into mGroupId. If the arguments bundle is null, this throws.
    substitute.mGroupId = substitute.getArguments().getString("groupId");
  }
}
