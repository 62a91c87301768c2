/*
 * Builds a JSON protocol task that POSTs caller-supplied content to the fixed query-new URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryNewTask extends ReaderProtocolJSONTask {

    private String mFollowContent;

    public QueryNewTask(ProtocolTaskListener runnableListener, String content) {
        super(runnableListener);
        mFollowContent = content;
        mUrl = UrlConfig.QUERY_NEW_URL;
    }

    /**
     * The request body is exactly the string given to the constructor, held in mFollowContent.
     */
    @Override
    public String getRequestContent() {
        return mFollowContent;
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

}
