/*
 * Fills PersonalHomeListFragment's mPageType and mUserId from its arguments, which carry the
 * pageType and userId set in PersonalHomeActivity.initFragment; getInt gives 0 and getString null
 * when a key is missing.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PersonalHomeListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalHomeListFragment substitute = (PersonalHomeListFragment)target;
    substitute.mPageType = substitute.getArguments().getInt("pageType");

    substitute.mUserId = substitute.getArguments().getString("userId");

  }
}
