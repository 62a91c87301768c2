// Stand-in for the Tencent IM SDK (not served): location body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.LocationElement;

public class V2TIMLocationElem extends V2TIMElem {
    private final LocationElement element;

    V2TIMLocationElem(LocationElement element) { this.element = element; }

    public String getDesc() { return element.getDescription(); }
    public double getLongitude() { return element.getLongitude(); }
    public double getLatitude() { return element.getLatitude(); }
}
