/*
 * Copies the "videoTitle" and "bizId" string extras from the target activity's launching Intent
 * into its public videoTitle and mBizId fields. An extra that is absent leaves its field null, and
 * the target must be a GroupLiveHistoryDetailActivity or the cast fails.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupLiveHistoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupLiveHistoryDetailActivity substitute = (GroupLiveHistoryDetailActivity)target;
    substitute.videoTitle = substitute.getIntent().getStringExtra("videoTitle");
    substitute.mBizId = substitute.getIntent().getStringExtra("bizId");
  }
}
