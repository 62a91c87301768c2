// Stand-in for the Tencent map SDK (not served): how the own-location dot is shown.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private int myLocationType;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
