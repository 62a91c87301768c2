/*
 * Builds the protocol JSON request to readover/getgift for one book id and reports the result to
 * the given listener.
 */
package com.qq.reader.module.readpage.business.endpage.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ShareNetTask extends ReaderProtocolJSONTask {

    public ShareNetTask(long bid, ProtocolTaskListener listener) {
        super(listener);
        mUrl = UrlConfig.BASE_URL + "readover/getgift?bid=" + bid;

    }
}
