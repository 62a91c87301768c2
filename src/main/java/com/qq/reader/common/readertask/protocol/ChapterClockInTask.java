/*
 * Records a chapter clock-in for a book, sending the book id as bid and the chapter id as uuid in
 * the query string.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class ChapterClockInTask extends ReaderProtocolJSONTask {
    public ChapterClockInTask(long bookId, long chapterId, ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.BOOK_SERVER_URL + "chapter/clockIn?bid=" + bookId + "&uuid=" + chapterId;
    }
}
