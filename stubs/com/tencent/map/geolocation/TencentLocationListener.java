// Stand-in for the Tencent location SDK (not served): receives fixes (error ERROR_OK) or the
// reason there is none.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
