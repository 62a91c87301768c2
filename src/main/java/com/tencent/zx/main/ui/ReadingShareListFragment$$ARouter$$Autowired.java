/*
 * Reads the "pageType" int from the fragment's arguments bundle into
 * ReadingShareListFragment.mPageType during ARouter injection; Bundle.getInt yields 0 when the key
 * is missing.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingShareListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingShareListFragment substitute = (ReadingShareListFragment)target;
    substitute.mPageType = substitute.getArguments().getInt("pageType");
  }
}
