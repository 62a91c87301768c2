package com.tencent.qcloud.tim.tuikit.live.base;

// SKELETON
public interface ITUILiveCallBack {
}
