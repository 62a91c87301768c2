/*
 * Builds a JSON protocol task for the fixed selected-tag URL. Its overrides force the GET method
 * and declare that the request needs login.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QuerySelectedTagTask extends ReaderProtocolJSONTask {
    public QuerySelectedTagTask(ProtocolTaskListener runnableListener) {
        super(runnableListener);
        mUrl = UrlConfig.SELECTED_TAG_URL;
    }

    @Override
    public String getRequestMethod() {
        return "GET";
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
