/*
 * Requests comic coupon pop-up info from the fixed comicCouponPopUrl with no query parameters, and
 * hands the listener to the base task.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetComicCouponPopInfoTask extends ReaderProtocolJSONTask {
    public GetComicCouponPopInfoTask(ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.comicCouponPopUrl;
    }
}
