/*
 * Fills a MainMembersActivity's public fields from its launch intent when inject receives that
 * activity: the serialized GroupInfo under group_info, the group_members_type string, and the
 * memberSelectType and isGroupLook values.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class MainMembersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainMembersActivity substitute = (MainMembersActivity)target;
    substitute.groupInfo = (GroupInfo) substitute.getIntent().getSerializableExtra("group_info");
    substitute.groupType = substitute.getIntent().getStringExtra("group_members_type");
    // For the int and boolean extras the field's current value is the default, so selectType stays
    // 0 and mIsGroupLook false when those extras are absent.
    substitute.selectType = substitute.getIntent().getIntExtra("memberSelectType", substitute.selectType);
    substitute.mIsGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.mIsGroupLook);
  }
}
