/*
 * Uses the same limitTimeBuyUrl as the discount purchase and differs only by the added
 * seckillType=1 parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class LimitTimeFreeBuyTask extends ReaderProtocolJSONTask {
    public LimitTimeFreeBuyTask(String bid,ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.limitTimeBuyUrl + "?bid="+bid+"&seckillType=1";
    }
}
