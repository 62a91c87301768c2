/*
 * Fills the activity's mBean field from the launching Intent's serializable extra under the key
 * "bean" and casts it to ReadingRecommendBean; it also fetches ARouter's SerializationService
 * before doing that assignment.
 */
package com.tencent.zx.main.ui;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class ReadingRecommendSubmitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingRecommendSubmitActivity substitute = (ReadingRecommendSubmitActivity)target;
    substitute.mBean = (ReadingRecommendListBean.ReadingRecommendBean) substitute.getIntent().getSerializableExtra("bean");
  }
}
