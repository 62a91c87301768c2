// Stand-in for the Tencent location SDK (not served): how often fixes are wanted.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000L;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
