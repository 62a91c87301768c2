/*
 * Builds a JSON protocol task for the fixed read-time URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryReadTimeTask extends ReaderProtocolJSONTask {
    public QueryReadTimeTask(ProtocolTaskListener runnableListener, boolean needColor) {
        super(runnableListener);
        mUrl = UrlConfig.READ_TIME_URL;
        // When needColor is true, loadColor=1 is appended as the only query parameter; when false,
        // the bare URL is sent.
        if (needColor) {
            mUrl = mUrl + "?loadColor=1";
        }
    }
}
