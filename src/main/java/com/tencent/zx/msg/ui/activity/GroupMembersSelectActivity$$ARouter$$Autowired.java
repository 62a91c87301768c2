package com.tencent.zx.msg.ui.activity;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

/**
 * Fills the activity's fields from its launch extras.
 */
public class GroupMembersSelectActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    GroupMembersSelectActivity substitute = (GroupMembersSelectActivity)target;
    // The extra key is "groupID", case as written. The field stays null if the extra is absent.
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    // Absent int extras leave the field's current value in place.
    substitute.mCallType = substitute.getIntent().getIntExtra("callType", substitute.mCallType);
    substitute.mFromAdd = substitute.getIntent().getIntExtra("from_add", substitute.mFromAdd);
  }
}
