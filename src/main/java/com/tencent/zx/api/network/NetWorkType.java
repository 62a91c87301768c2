package com.tencent.zx.api.network;

/**
 * The kind of network the device is on, as NetWorkUtils reads it.
 */
public enum NetWorkType {
    NONE, WIFI, MOBILE, UNKONW
}
