package com.tencent.qcloud.tim.uikit.modules.chat.base;

// SKELETON
public abstract class ChatManagerKit {
}
