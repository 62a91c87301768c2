/*
 * Fills a VideoDetailActivity's route fields from its intent. The title and id stay null when
 * their extras are missing. The continue flag, the progress and the album flag use the field's
 * current value as the default, so a missing extra keeps the activity's own initial value (false
 * or 0).
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    substitute.videoTitle = substitute.getIntent().getStringExtra("videoTitle");
    substitute.id = substitute.getIntent().getStringExtra("id");
    // The activity's own field serves as the default, so a missing extra leaves the value as it
    // was.
    substitute.mContinuePlay = substitute.getIntent().getBooleanExtra("continue", substitute.mContinuePlay);
    substitute.mProgress = substitute.getIntent().getLongExtra("progress", substitute.mProgress);
    substitute.mIsAlbum = substitute.getIntent().getBooleanExtra("isAlbum", substitute.mIsAlbum);
  }
}
