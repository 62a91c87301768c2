/*
 * Queries the vote popup info for a book: bid and qtype are appended unencoded, so bid "123" and
 * qtype "1" give "nativepage/popinfo/query?bid=123&qtype=1".
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class VoteInfoGetTask extends ReaderProtocolJSONTask {
    public VoteInfoGetTask(ProtocolTaskListener protocolTaskListener, String bid, String qtype) {
        super(protocolTaskListener);
        this.mUrl = new StringBuilder(UrlConfig.SERVER_URL + "nativepage/popinfo/query?").append("bid=").append(bid).append("&qtype=").append(qtype).toString();
    }
}
