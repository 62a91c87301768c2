package com.tencent.qcloud.tim.uikit.modules.contact;

// SKELETON
public class FriendProfileLayout extends android.widget.LinearLayout {
    public FriendProfileLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
