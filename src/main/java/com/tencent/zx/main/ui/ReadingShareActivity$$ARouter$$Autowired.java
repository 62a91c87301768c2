/*
 * Copies the "pageType" int extra from the launching Intent into ReadingShareActivity.mPageType
 * during ARouter injection; when the extra is absent, the field keeps its current value, which
 * starts at 0.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingShareActivity substitute = (ReadingShareActivity)target;
    substitute.mPageType = substitute.getIntent().getIntExtra("pageType", substitute.mPageType);
  }
}
