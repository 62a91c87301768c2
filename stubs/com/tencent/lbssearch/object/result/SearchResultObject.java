// Stand-in for the Tencent map search SDK (not served): the keyword-search answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {

    public static class SearchResultData {
        public String title;
        public String address;
        public LatLng latLng;
    }

    public List<SearchResultData> data = new ArrayList<>();
}
