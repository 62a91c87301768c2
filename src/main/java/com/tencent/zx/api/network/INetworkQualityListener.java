/*
 * Callback contract that receives online, offline, speed-level, slow, link-type and wifi on/off
 * changes.
 */
package com.tencent.zx.api.network;

public interface INetworkQualityListener {

    void netError();

    void netLevel(int level);

    void netNormal();

    void netSlow();

    void netSlowRestore();

    void netWorkType(NetWorkType netWorkType);

    void wifiStateChange(boolean enabled);
}
