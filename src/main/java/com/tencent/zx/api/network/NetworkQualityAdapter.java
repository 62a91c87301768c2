/*
 * Base class whose methods do nothing for every callback except netError, so a subclass must
 * implement netError and overrides only the rest it needs.
 */
package com.tencent.zx.api.network;

public abstract class NetworkQualityAdapter implements INetworkQualityListener {

    @Override
    public void netLevel(int level) {

    }

    @Override
    public void netNormal() {

    }

    @Override
    public void netSlow() {

    }

    @Override
    public void netSlowRestore() {

    }

    @Override
    public void netWorkType(NetWorkType netWorkType) {

    }

    @Override
    public void wifiStateChange(boolean enabled) {

    }
}
