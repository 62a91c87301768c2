// Stand-in for the Tencent map search SDK (not served): the reverse-geocoding answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {

    public static class ReverseAddressResult {
        public List<Poi> pois = new ArrayList<>();
    }

    public ReverseAddressResult result;
}
