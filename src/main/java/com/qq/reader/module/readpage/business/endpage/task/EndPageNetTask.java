/*
 * Builds the protocol JSON request for a book's end-page data, with the book id and book type in
 * the readover query; replies go to the given listener.
 */
package com.qq.reader.module.readpage.business.endpage.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class EndPageNetTask extends ReaderProtocolJSONTask {

    public EndPageNetTask(long bookId, int type, ProtocolTaskListener listener) {
        super(listener);
        mUrl = UrlConfig.BASE_URL + "readover?bid=" + bookId + "&bookType=" + type;
    }
}
