/*
 * Copies the "groupID" intent extra of an AddressListForBookActivity into its mGroupId field. The
 * target is cast, so any other object type throws ClassCastException.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddressListForBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListForBookActivity substitute = (AddressListForBookActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
  }
}
