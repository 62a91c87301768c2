package com.tencent.zx.group.ui.activity;

import com.tencent.zx.api.dto.group.RecommendBookBean;

import java.util.ArrayList;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class RecommendBookActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  /**
   * This fills the activity fields from its intent extras, so the keys must match what the caller
   * puts.
   */
  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    RecommendBookActivity substitute = (RecommendBookActivity)target;
    // A missing extra leaves null, which initBooks turns into no rows.
    substitute.mOriginBook = (ArrayList<RecommendBookBean>)substitute.getIntent().getSerializableExtra("oldeRecommendBook");
    substitute.mTitle = (java.lang.String)substitute.getIntent().getStringExtra("title");
    // Without the extra, the field keeps its current value of 20.
    substitute.mMaxBookCount = substitute.getIntent().getIntExtra("maxBookCount", substitute.mMaxBookCount);
    substitute.mRerportId = (java.lang.String)substitute.getIntent().getStringExtra("id");
  }
}
