/*
 * Builds the request that lowers or restores a book comment's heat. The constructor only composes
 * mUrl from BASE_URL, the book id, comment type and comment id, and passes the listener to
 * ReaderProtocolJSONTask.
 */
package com.qq.reader.module.sns.fansclub.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class CommentDetailReduceHeatTask extends ReaderProtocolJSONTask {
    public CommentDetailReduceHeatTask(boolean reduce, String bookId, String commentId, int commentType, ProtocolTaskListener protocolTaskListener) {
        super(protocolTaskListener);
        // reduce true maps to op=1 and false to op=0, unlike the pin task, which uses 1 and 2.
        if (reduce) {
            this.mUrl = UrlConfig.BASE_URL + "nativepage/bookComment/reduceHeat?op=1&bid=" + bookId + "&ctype=" + commentType + "&cid=" + commentId;
        } else {
            this.mUrl = UrlConfig.BASE_URL + "nativepage/bookComment/reduceHeat?op=0&bid=" + bookId + "&ctype=" + commentType + "&cid=" + commentId;
        }
    }
}
