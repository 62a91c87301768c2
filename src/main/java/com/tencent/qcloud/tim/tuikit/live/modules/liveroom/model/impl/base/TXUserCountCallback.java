package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.base;

/**
 * Result of an online user count query, with error code and message.
 */
public interface TXUserCountCallback {
    /**
     * 查询在线用户数回调
     *
     * @param errCode
     * @param errMsg
     * @param userCount
     */
    void onCallback(int errCode, String errMsg, int userCount);
}
