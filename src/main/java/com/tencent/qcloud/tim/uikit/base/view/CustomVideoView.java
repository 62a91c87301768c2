package com.tencent.qcloud.tim.uikit.base.view;

// SKELETON
public class CustomVideoView extends android.widget.VideoView {
    public CustomVideoView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
