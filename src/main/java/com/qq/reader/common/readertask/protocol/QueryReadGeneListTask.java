/*
 * Builds a JSON protocol task that GETs the read-gene tag list for the given protocol version and
 * declares that the request needs login.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryReadGeneListTask extends ReaderProtocolJSONTask {
    public QueryReadGeneListTask(ProtocolTaskListener runnableListener, String protVer) {
        super(runnableListener);
        // For example, protVer "v2" yields READ_GENE_URL + "/taglist?version=v2".
        mUrl = UrlConfig.READ_GENE_URL + "/taglist?version=" + protVer;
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
