/*
 * Copies the launch extras keyed "Name", "Phone", "Address", "bean" and "selectId" from an
 * AddAddressForBookActivity's intent into its public fields. The target is cast first, so any
 * other object type throws ClassCastException.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.zx.api.dto.message.AddressBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class AddAddressForBookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAddressForBookActivity substitute = (AddAddressForBookActivity)target;
    substitute.mName = substitute.getIntent().getStringExtra("Name");
    substitute.mPhone = substitute.getIntent().getStringExtra("Phone");
    substitute.mAddress = substitute.getIntent().getStringExtra("Address");
    // The "bean" extra must be a UserAddressListBean parcelable. If it is absent, mAddressBean
    // stays null, and the activity treats that as creating a new address rather than editing one.
    substitute.mAddressBean = (AddressBean.UserAddressListBean) substitute.getIntent().getParcelableExtra("bean");
    substitute.selectId = substitute.getIntent().getStringExtra("selectId");
  }
}
