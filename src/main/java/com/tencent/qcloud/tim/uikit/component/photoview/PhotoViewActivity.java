package com.tencent.qcloud.tim.uikit.component.photoview;

// SKELETON
public class PhotoViewActivity extends android.app.Activity {
}
