package com.tencent.qcloud.tim.uikit.modules.chat;

// SKELETON
public class GroupChatManagerKit extends com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit {
}
