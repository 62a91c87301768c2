package com.tencent.zx.me.ui.activity;

import com.tencent.zx.api.dto.me.CollectListBean;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * This copies the "pos" and "bean" intent extras onto the activity.
 */
public class CollectDetailActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    CollectDetailActivity substitute = (CollectDetailActivity)target;
    // If "pos" is missing, position keeps its current value.
    substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position) ;
    // If "bean" is absent, bean becomes null.
    substitute.bean = (CollectListBean.CollectBean)substitute.getIntent().getSerializableExtra("bean") ;
  }
}
