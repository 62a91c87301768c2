/*
 * Repeats a chapter purchase through a URL that carries the book id, the unlock type as restype,
 * the price as cost, the start and end chapter ids of the range, and the count.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class BookBuyChapterAgainTask extends ReaderProtocolJSONTask {
    public BookBuyChapterAgainTask(String bid, int unlockType, int price,
                                   int startCid, int endCid,
                                   int number, ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.BUY_SERVER_URL + "common/dobuychaptersagain?bid=" + bid
                + "&restype=" + unlockType
                + "&cost=" + price
                + "&startCid=" + startCid
                + "&endCid=" + endCid
                + "&num=" + number;
    }
}
