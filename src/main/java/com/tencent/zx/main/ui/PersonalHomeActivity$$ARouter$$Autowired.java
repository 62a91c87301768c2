/*
 * Copies the launching intent's pageType, userName, userId and userHead extras into the matching
 * public fields of the PersonalHomeActivity given as target, before initToolbar and initView read
 * them.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class PersonalHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalHomeActivity substitute = (PersonalHomeActivity)target;
    // Passing the field as its own default keeps its current value (0 unless set earlier) when the
    // intent has no pageType; each string extra below becomes null when absent.
    substitute.mPageType = substitute.getIntent().getIntExtra("pageType", substitute.mPageType);

    substitute.mUserName = substitute.getIntent().getStringExtra("userName");

    substitute.mUserId = substitute.getIntent().getStringExtra("userId");

    substitute.mUserHead = substitute.getIntent().getStringExtra("userHead");

  }
}
