/*
 * Builds the request that pins or unpins a book comment at the top; the constructor only composes
 * mUrl under BASE_URL and passes the listener to ReaderProtocolJSONTask.
 */
package com.qq.reader.module.sns.fansclub.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class CommentDetailHotSetTopTask extends ReaderProtocolJSONTask {
    public CommentDetailHotSetTopTask(ProtocolTaskListener protocolTaskListener, String commentId, long bookId, int commentType, boolean setTop) {
        super(protocolTaskListener);
        // setTop true sends op=1 and false sends op=2; for example, book 42, type 1 and comment c9
        // with setTop gives top?op=1&bid=42&ctype=1&cid=c9.
        if (setTop) {
            this.mUrl = UrlConfig.BASE_URL + "nativepage/bookComment/top?op=1&bid=" + bookId + "&ctype=" + commentType + "&cid=" + commentId;
        } else {
            this.mUrl = UrlConfig.BASE_URL + "nativepage/bookComment/top?op=2&bid=" + bookId + "&ctype=" + commentType + "&cid=" + commentId;
        }
    }
}
