/*
 * Builds a JSON protocol task for the fixed bookshelf gift URL, with no parameters beyond the
 * listener passed to the superclass.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QueryBookShelfGiftTask extends ReaderProtocolJSONTask {
    public QueryBookShelfGiftTask(ProtocolTaskListener runnableListener) {
        super(runnableListener);
        mUrl = UrlConfig.BOOK_SHELF_GIFT_URL;
    }
}
