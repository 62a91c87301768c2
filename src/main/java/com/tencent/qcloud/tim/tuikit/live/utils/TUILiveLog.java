package com.tencent.qcloud.tim.tuikit.live.utils;

// SKELETON
public class TUILiveLog {
}
