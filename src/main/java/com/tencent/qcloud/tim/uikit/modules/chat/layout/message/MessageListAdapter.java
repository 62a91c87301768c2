package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

// SKELETON
public class MessageListAdapter {
}
