package com.tencent.qcloud.tim.tuikit.live;

// SKELETON
public class TUIKitLive {
}
