// Stand-in for the Tencent map SDK (not served): makes marker icons.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
