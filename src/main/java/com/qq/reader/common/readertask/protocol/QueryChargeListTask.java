/*
 * Builds a listener-less JSON protocol task for the charge list. The user's channel and the
 * caller's prevalue go in the query, and a resolution header is added.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.utils.Utility;

import java.util.HashMap;

import unnamed.DbConstants;
import unnamed.UrlConfig;

public class QueryChargeListTask extends ReaderProtocolJSONTask {
    public QueryChargeListTask(int prevalue) {
        super();
        mUrl = UrlConfig.CHARGE_LIST_URL + "?channel=" + Config.UserConfig.getChannel(getContext()) + "&prevalue="
                + prevalue;
    }

    @Override
    public HashMap<String, String> getBasicHeader() {
        // Puts width*height into mHeaders and returns that same map. For example, width 720 and
        // height 1280 give "720*1280".
        mHeaders.put("resolution", DbConstants.screenWidth + "*"
                + DbConstants.screenHeight);
        return mHeaders;
    }
}
