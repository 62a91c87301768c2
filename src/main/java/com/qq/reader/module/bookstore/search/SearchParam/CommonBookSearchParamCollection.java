/*
 * Supplies the settings for the common book search: associate and search URLs from UrlConfig,
 * search type 1, and that same 1 stored as the "type" statistics entry.
 */
package com.qq.reader.module.bookstore.search.SearchParam;

import java.util.Map;

import unnamed.UrlConfig;

public class CommonBookSearchParamCollection extends ISearchParamCollection {
    public String getSearchAssociateProtocolURL() {
        return UrlConfig.SEARCH_ASSOCIATE_URL;
    }
    public String getSearchProtocolURL() {
        return UrlConfig.SEARCH_URL;
    }
    public void submitStaticsParam(Map<String, String> staticsParam) {
        // A null map is ignored rather than written to.
        if(staticsParam != null) {
            staticsParam.put("type", String.valueOf(1));
        }
    }
    public int getSearchType() {
        return 1;
    }
}
