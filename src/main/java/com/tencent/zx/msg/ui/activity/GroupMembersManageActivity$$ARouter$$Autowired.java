/*
 * Copies launch extras from the activity's intent into its public fields whenever ARouter injects
 * this target. The group info is read by serializable key and the group type as a string. The
 * select type and the group-look flag fall back to the field's current value when their extra is
 * absent.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupMembersManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMembersManageActivity substitute = (GroupMembersManageActivity)target;
    substitute.groupInfo = (com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo)substitute.getIntent().getSerializableExtra("group_info");
    substitute.groupType = substitute.getIntent().getStringExtra("group_members_type");
    // A missing "memberSelectType" extra leaves selectType at whatever the field already holds,
    // which is 0 for an untouched int field.
    substitute.selectType = substitute.getIntent().getIntExtra("memberSelectType", substitute.selectType);
    substitute.mIsGroupLook = substitute.getIntent().getBooleanExtra("isGroupLook", substitute.mIsGroupLook);
  }
}
