/*
 * Copies launch extras into JoinOfflineReadActivity's public fields: the "id" string goes into
 * mReportId, and the "joinCount" int goes into mJoinCount, keeping the field's current value (0 by
 * default) when that extra is absent.
 */
package com.tencent.zx.me.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class JoinOfflineReadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinOfflineReadActivity substitute = (JoinOfflineReadActivity)target;
    substitute.mReportId = substitute.getIntent().getStringExtra("id");
    substitute.mJoinCount = substitute.getIntent().getIntExtra("joinCount", substitute.mJoinCount);
  }
}
