/*
 * Copies the launch intent's extras into a GroupSettingsActivity: the strings under "groupID",
 * "groupName" and "groupEndFlag" go into groupId, groupName and groupEndFlag, and the serializable
 * "chatInfo" extra is cast to ChatInfo and stored in mChatInfo.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class GroupSettingsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupSettingsActivity substitute = (GroupSettingsActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    substitute.groupEndFlag = substitute.getIntent().getStringExtra("groupEndFlag");
    // A missing extra leaves the field null, and an extra of another type makes this cast throw.
    substitute.mChatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
