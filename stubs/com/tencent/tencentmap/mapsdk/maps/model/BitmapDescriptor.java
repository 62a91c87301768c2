// Stand-in for the Tencent map SDK (not served): an icon for a marker or the location dot.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
