/*
 * Fills a ShareVideoPlayActivity from its launching Intent: inject casts the target and copies the
 * "id" string extra into mVideoId, which stays null when that extra is absent.
 */
package com.tencent.zx.main.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ShareVideoPlayActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    ShareVideoPlayActivity substitute = (ShareVideoPlayActivity)target;

    substitute.mVideoId = substitute.getIntent().getStringExtra("id");
  }
}
