package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

// SKELETON
public class MessageImageHolder {
}
