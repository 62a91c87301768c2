/*
 * Copies the launch intent's extras into the public fields of the GroupMembersActivity given as
 * target: the group, the list type, the selection mode and the group-look flag. Every value is
 * read from getIntent(), so inject must run once the activity has its intent and before those
 * fields are used.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMembersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMembersActivity substitute = (GroupMembersActivity) target;
    // The group arrives as a Serializable extra and is cast back to GroupInfo; when the extra is
    // absent the field becomes null.
    substitute.groupInfo = (GroupInfo) substitute.getIntent().getSerializableExtra("group_info");
    substitute.groupType = substitute.getIntent().getStringExtra("group_members_type");
    // The int and boolean extras fall back to the field's current value, so a missing extra leaves
    // selectType at 0 and mIsGroupLook at false.
    substitute.selectType = substitute.getIntent().getIntExtra("memberSelectType", substitute.selectType);
    substitute.mIsGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.mIsGroupLook);
  }
}
