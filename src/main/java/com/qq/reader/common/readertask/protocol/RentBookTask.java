/*
 * Defines a JSON protocol task that calls the book server's rentBook path for the given book id.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class RentBookTask extends ReaderProtocolJSONTask{


    public RentBookTask(ProtocolTaskListener listener, long bid) {
        super(listener);
        mUrl = UrlConfig.BOOK_SERVER_URL + "rentBook?bid=" + bid;
    }
}
