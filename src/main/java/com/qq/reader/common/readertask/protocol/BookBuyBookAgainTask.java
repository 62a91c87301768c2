/*
 * Repeats a whole-book purchase through a URL built from the book id, unlock type, price and
 * count. The type is sent as restype and the price as cost.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class BookBuyBookAgainTask extends ReaderProtocolJSONTask {
    public BookBuyBookAgainTask(String bid, int unlockType,
                                int number, int bookPrice, ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.BUY_SERVER_URL + "common/dobuybookagain?bid=" + bid
                + "&restype=" + unlockType
                + "&cost=" + bookPrice
                + "&num=" + number;
    }

}
