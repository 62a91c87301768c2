/*
 * Defines a JSON protocol task that queries rent info for one book through the book server's
 * getRentInfo path.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class RentBookQueryTask extends ReaderProtocolJSONTask{


    public RentBookQueryTask(ProtocolTaskListener listener, long bid) {
        super(listener);
        mUrl = UrlConfig.BOOK_SERVER_URL + "getRentInfo?bid=" + bid;
    }
}
