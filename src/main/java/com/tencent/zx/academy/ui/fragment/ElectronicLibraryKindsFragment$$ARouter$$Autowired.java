package com.tencent.zx.academy.ui.fragment;

import unnamed.ARouter;
import unnamed.ISyringe;
import unnamed.SerializationService;

public class ElectronicLibraryKindsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectronicLibraryKindsFragment substitute = (ElectronicLibraryKindsFragment)target;
    // Copies the "categoryId" argument into mCategoryId. If the fragment has no arguments bundle,
    // getArguments returns null and this throws.
    substitute.mCategoryId = substitute.getArguments().getString("categoryId");
  }
}
