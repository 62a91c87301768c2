/*
 * Same request shape as the popup info query, but against the "dialog" endpoint: bid "123" and
 * qtype "1" give "nativepage/popinfo/dialog?bid=123&qtype=1", with both values unencoded.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class VoteLogInfoGetTask extends ReaderProtocolJSONTask {
    public VoteLogInfoGetTask(ProtocolTaskListener protocolTaskListener, String bid, String qtype) {
        super(protocolTaskListener);
        this.mUrl = new StringBuilder(UrlConfig.SERVER_URL + "nativepage/popinfo/dialog?").append("bid=").append(bid).append("&qtype=").append(qtype).toString();
    }
}
