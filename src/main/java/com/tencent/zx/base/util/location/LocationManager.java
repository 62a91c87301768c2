/*
 * Asks the Tencent location SDK for one fresh fix per startLocation call and passes the result to
 * the caller's callback. mListener marks the one request still wanted, so only the latest call can
 * report, and destroy stops it from reporting.
 */
package com.tencent.zx.base.util.location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.zx.base.BaseApplication;

/**
 * 单次定位：每次 startLocation 请求一次新的位置，结果交给调用方的回调
 */
public class LocationManager {

    private static volatile LocationManager instance;

    /**
     * The listener of the latest request. A null value means no result is awaited.
     */
    private TencentLocationListener mListener;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void startLocation(LocationCallBack callBack) {
        mListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // A result from a listener that a later startLocation or destroy has replaced is
                // dropped.
                if (mListener != this) {
                    return;
                }
                // Cleared before the callback runs, so each request reports at most once.
                mListener = null;
                if (callBack == null) {
                    return;
                }
                // Success needs both ERROR_OK and a non-null location. Anything else is reported
                // as a failure.
                if (error == TencentLocation.ERROR_OK && location != null) {
                    callBack.onLocationSuccess(location);
                } else {
                    callBack.onLocationFailed();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
        // The application context is handed to the SDK, not the caller's, and no looper is given
        // to the request.
        TencentLocationManager.getInstance(BaseApplication.getInstance())
                .requestSingleFreshLocation(TencentLocationRequest.create(), mListener, null);
    }

    /**
     * 不再回调尚未返回的定位结果
     */
    public void destroy() {
        mListener = null;
    }
}
