/*
 * Fills a MuseumVideoPlayActivity's public mToolbarTitle and mId fields from the "toolbarTile" and
 * "id" string extras of its launch intent, after fetching a SerializationService from ARouter.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MuseumVideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MuseumVideoPlayActivity substitute = (MuseumVideoPlayActivity)target;
    substitute.mToolbarTitle = substitute.getIntent().getStringExtra("toolbarTile");
    substitute.mId = substitute.getIntent().getStringExtra("id");
  }
}
