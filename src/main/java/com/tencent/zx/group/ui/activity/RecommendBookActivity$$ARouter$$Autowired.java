/*
 * Fills the activity's public fields from its launch intent extras. The target is cast to
 * RecommendBookActivity, and each extra is read by its string key.
 */
package com.tencent.zx.group.ui.activity;

import com.tencent.zx.api.dto.group.RecommendBookBean;

import java.util.ArrayList;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class RecommendBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendBookActivity substitute = (RecommendBookActivity)target;
    substitute.mOriginBook = (ArrayList<RecommendBookBean>)substitute.getIntent().getSerializableExtra("oldeRecommendBook");
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    // When "maxBookCount" is absent, the field's current value is used as the default, so the
    // activity's initial 20 survives.
    substitute.mMaxBookCount = substitute.getIntent().getIntExtra("maxBookCount", substitute.mMaxBookCount);
    substitute.mRerportId = substitute.getIntent().getStringExtra("id");
  }
}
