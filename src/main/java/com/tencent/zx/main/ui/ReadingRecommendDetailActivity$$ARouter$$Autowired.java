/*
 * Fills ReadingRecommendDetailActivity.mBean from the launching Intent's Serializable extra
 * "bean". The cast fails if the extra holds another type, and a missing extra leaves mBean null.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingRecommendDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingRecommendDetailActivity substitute = (ReadingRecommendDetailActivity)target;
    substitute.mBean = (ReadingRecommendListBean.ReadingRecommendBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
