package com.tencent.zx.msg.ui.activity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import unnamed.fo;
import unnamed.go;
import unnamed.xn;

public class GroupSettingsActivity$$ARouter$$Autowired implements fo {
  private xn serializationService;

  @Override
  public void inject(Object target) {
    serializationService = go.c().g(xn.class);
    GroupSettingsActivity substitute = (GroupSettingsActivity)target;
    // Keys must match what the sender puts in: "groupID", "groupName", "groupEndFlag" and
    // "chatInfo". A missing extra leaves its field null.
    substitute.groupId = substitute.getIntent().getStringExtra("groupID");
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    substitute.groupEndFlag = substitute.getIntent().getStringExtra("groupEndFlag");
    substitute.mChatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
