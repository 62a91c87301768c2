// Stand-in for the Tencent IM SDK (not served): location body element.
package com.tencent.imsdk.message;

public class LocationElement extends MessageBaseElement {
    private String description;
    private double longitude;
    private double latitude;

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }

    @Override
    public int getElementType() { return 7; }
}
