/*
 * Copies the groupID, msgSeq and groupName intent extras into the public fields of the
 * GroupSearchMsgLookDetailActivity passed to inject, after looking up the serialization service.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupSearchMsgLookDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSearchMsgLookDetailActivity substitute = (GroupSearchMsgLookDetailActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    // The field's current value is passed as the default, so an intent without msgSeq leaves the
    // field unchanged.
    substitute.msgSeq = substitute.getIntent().getIntExtra("msgSeq", substitute.msgSeq);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
