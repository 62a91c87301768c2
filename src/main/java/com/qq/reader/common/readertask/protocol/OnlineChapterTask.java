/*
 * Builds its URL by formatting UrlConfig.onlineChapterFormat with the book id, the fixed values -1
 * and 0, then the local and remote offsets, so the format must take five arguments in that order.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class OnlineChapterTask extends ReaderProtocolJSONTask {
    public OnlineChapterTask(ProtocolTaskListener listener, String bookID, long localOffset, long remoteOffset) {
        super(listener);
        this.mUrl = String.format(UrlConfig.onlineChapterFormat, bookID, Integer.valueOf(-1), Integer.valueOf(0), Long.valueOf(localOffset), Long.valueOf(remoteOffset));
    }
}
