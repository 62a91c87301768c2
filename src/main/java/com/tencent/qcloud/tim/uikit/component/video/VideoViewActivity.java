package com.tencent.qcloud.tim.uikit.component.video;

// SKELETON
public class VideoViewActivity extends android.app.Activity {
}
