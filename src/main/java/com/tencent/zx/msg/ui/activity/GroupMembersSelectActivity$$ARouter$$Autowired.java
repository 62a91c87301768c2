/*
 * Copies the launch intent's extras into a GroupMembersSelectActivity: "groupID" into groupId, and
 * "callType" and "from_add" into the two int fields.
 */
package com.tencent.zx.msg.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMembersSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMembersSelectActivity substitute = (GroupMembersSelectActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    // When an int extra is absent, the field keeps its current value, because that value is passed
    // as the default.
    substitute.mCallType = substitute.getIntent().getIntExtra("callType", substitute.mCallType);
    substitute.mFromAdd = substitute.getIntent().getIntExtra("from_add", substitute.mFromAdd);
  }
}
