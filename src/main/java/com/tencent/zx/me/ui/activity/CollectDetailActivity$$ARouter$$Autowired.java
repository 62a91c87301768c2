/*
 * Fills CollectDetailActivity's fields from its launch Intent when inject is called with that
 * activity: the int extra "pos" goes into position, falling back to the field's current value, and
 * the serializable extra "bean" is cast to CollectListBean.CollectBean.
 */
package com.tencent.zx.me.ui.activity;

import com.tencent.zx.api.dto.me.CollectListBean;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class CollectDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectDetailActivity substitute = (CollectDetailActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("pos", substitute.position) ;
    substitute.bean = (CollectListBean.CollectBean)substitute.getIntent().getSerializableExtra("bean") ;
  }
}
