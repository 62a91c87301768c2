/*
 * Builds a JSON protocol task for the fixed day-8 gift URL, taking only a listener and no request
 * parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryDay8GiftTask extends ReaderProtocolJSONTask {

    public QueryDay8GiftTask(ProtocolTaskListener runnableListener) {
        super(runnableListener);
        mUrl = UrlConfig.DAY8_GIFT_URL;

    }

}
