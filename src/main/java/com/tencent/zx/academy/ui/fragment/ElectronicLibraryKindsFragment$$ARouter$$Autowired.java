/*
 * Sets ElectronicLibraryKindsFragment's mCategoryId from the "categoryId" string in its arguments
 * bundle when inject is called. The fragment must already have arguments, and a missing key leaves
 * mCategoryId null.
 */
package com.tencent.zx.academy.ui.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ElectronicLibraryKindsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectronicLibraryKindsFragment substitute = (ElectronicLibraryKindsFragment)target;
    substitute.mCategoryId = substitute.getArguments().getString("categoryId");
  }
}
