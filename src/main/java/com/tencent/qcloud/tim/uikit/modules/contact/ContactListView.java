package com.tencent.qcloud.tim.uikit.modules.contact;

// SKELETON
public class ContactListView extends android.widget.LinearLayout {
    public ContactListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
