/*
 * Fills the detail screen's public fields from its launching intent: the serialized "top_message"
 * extra becomes mTopMessage, and the "top_message_op" boolean sets mIshowOp.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.zx.api.dto.message.TopMessageListBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MessageTopDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageTopDetailActivity substitute = (MessageTopDetailActivity)target;
    substitute.mTopMessage = (TopMessageListBean.TopMessage)substitute.getIntent().getSerializableExtra("top_message");
    // The field's current value is passed as the default, so when the extra is absent the field
    // stays unchanged.
    substitute.mIshowOp = substitute.getIntent().getBooleanExtra("top_message_op", substitute.mIshowOp);
  }
}
