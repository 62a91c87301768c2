package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class ReadingRecommendSubmitActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    ReadingRecommendSubmitActivity substitute = (ReadingRecommendSubmitActivity)target;
    // A missing extra leaves mBean null, which the activity treats as creating a new
    // recommendation.
    substitute.mBean = (ReadingRecommendListBean.ReadingRecommendBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
