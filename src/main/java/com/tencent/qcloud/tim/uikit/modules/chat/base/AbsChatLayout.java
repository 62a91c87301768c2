package com.tencent.qcloud.tim.uikit.modules.chat.base;

// SKELETON
public abstract class AbsChatLayout extends android.widget.LinearLayout {
    public AbsChatLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
