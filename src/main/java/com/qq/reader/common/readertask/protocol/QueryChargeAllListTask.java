/*
 * Builds a listener-less JSON protocol task for the full charge list. The user's channel goes in
 * the query, and a screen-resolution header is added.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.utils.Utility;

import java.util.HashMap;

import unnamed.DbConstants;
import unnamed.UrlConfig;

public class QueryChargeAllListTask extends ReaderProtocolJSONTask {
    public QueryChargeAllListTask() {
        super();
        mUrl = UrlConfig.CHARGE_ALL_LIST_URL + "?channel=" + Config.UserConfig.getChannel(getContext());
    }

    @Override
    public HashMap<String, String> getBasicHeader() {
        // Writes width*height into the shared mHeaders map and returns that same map. For example,
        // 1080 and 1920 give "1080*1920".
        mHeaders.put("resolution", DbConstants.screenWidth + "*"
                + DbConstants.screenHeight);
        return mHeaders;
    }

}
