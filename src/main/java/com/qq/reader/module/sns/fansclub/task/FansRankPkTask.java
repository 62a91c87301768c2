/*
 * Builds the fans-rank replace request, putting type, the book id and targetQq into the type, bid
 * and bqq query parameters under BASE_URL, and passes the listener to ReaderProtocolJSONTask.
 */
package com.qq.reader.module.sns.fansclub.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class FansRankPkTask extends ReaderProtocolJSONTask {
    public FansRankPkTask(long bookId, long targetQq, String type, ProtocolTaskListener protocolTaskListener) {
        super(protocolTaskListener);
        this.mUrl = UrlConfig.BASE_URL + "fansrank/replace?type=" + type + "&bid=" + bookId + "&bqq=" + targetQq;
    }
}
