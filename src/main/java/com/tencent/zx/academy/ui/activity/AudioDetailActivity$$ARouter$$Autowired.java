/*
 * Copies route extras from the launching Intent of an AudioDetailActivity into its fields. The id
 * and title extras are read as strings, while continue, progress, isAlbum and type fall back to
 * each field's current value when they are absent.
 */
package com.tencent.zx.academy.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AudioDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioDetailActivity substitute = (AudioDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.name = substitute.getIntent().getStringExtra("title");
    // A missing extra leaves these four fields at their declared defaults, so type stays -1. A
    // missing id or title becomes null.
    substitute.mContinuePlay = substitute.getIntent().getBooleanExtra("continue", substitute.mContinuePlay);
    substitute.mProgress = substitute.getIntent().getLongExtra("progress", substitute.mProgress);
    substitute.mIsAlbum = substitute.getIntent().getBooleanExtra("isAlbum", substitute.mIsAlbum);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
