/*
 * Builds a JSON protocol task for the read-gene URL with version=v2 fixed in the query. Its
 * overrides force GET and declare that login is required.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryUserReadGeneTask extends ReaderProtocolJSONTask {
    public QueryUserReadGeneTask(ProtocolTaskListener runnableListener) {
        super(runnableListener);
        mUrl = UrlConfig.READ_GENE_URL + "?version=v2";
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
