/*
 * Builds a limited-time buy request for one book, with bid as the only query parameter to
 * limitTimeBuyUrl.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class LimitTimeDiscountBuyTask extends ReaderProtocolJSONTask {
    public LimitTimeDiscountBuyTask(String bid,ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.limitTimeBuyUrl + "?bid="+bid;
    }
}
