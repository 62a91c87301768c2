package com.tencent.qcloud.tim.tuikit.live.base;

/**
 * Result of a live-kit operation on a group.
 */
public interface ITUILiveCallBack {

    void onSuccess(String groupId);

    void onError(String groupId, int code, String desc);
}
