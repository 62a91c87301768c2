/*
 * Receives the outcome of one location request: a fix or a failure.
 */
package com.tencent.zx.base.util.location;

import com.tencent.map.geolocation.TencentLocation;

/**
 * 单次定位的结果回调
 */
public interface LocationCallBack {

    void onLocationFailed();

    void onLocationSuccess(TencentLocation location);
}
