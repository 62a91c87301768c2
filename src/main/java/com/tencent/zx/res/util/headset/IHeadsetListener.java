/*
 * Callback pair through which headset connection and disconnection are reported.
 */
package com.tencent.zx.res.util.headset;

public interface IHeadsetListener {
    /**
     * 插入
     */
    void headsetConnect();

    /**
     * 拔出
     */
    void headsetDisconnect();
}
