/*
 * Copies intent extras into the SignUpSearchActivity passed to inject. The "groupID" string goes
 * into mGroupId, and the "groupMember" int goes into groupMember, which keeps its current value
 * when that extra is absent.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class SignUpSearchActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignUpSearchActivity substitute = (SignUpSearchActivity) target;
    // getStringExtra returns null when the extra is missing, so mGroupId can end up null.
    substitute.mGroupId = substitute.getIntent().getStringExtra("groupID");
    substitute.groupMember = substitute.getIntent().getIntExtra("groupMember", substitute.groupMember);
  }
}
