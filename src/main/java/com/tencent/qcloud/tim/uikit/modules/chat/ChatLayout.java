package com.tencent.qcloud.tim.uikit.modules.chat;

// SKELETON
public class ChatLayout extends com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout {
    public ChatLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
