/*
 * Queries the book end-page info by appending the numeric bid, so bid 42 gives
 * "endPage/index?bid=42" after BOOK_SERVER_URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class VoteTypeQueryTask extends ReaderProtocolJSONTask {
    public VoteTypeQueryTask(long bid, ProtocolTaskListener protocolTaskListener) {
        super(protocolTaskListener);
        this.mUrl = new StringBuilder(UrlConfig.BOOK_SERVER_URL + "endPage/index?").append("bid=").append(bid).toString();
    }
}
