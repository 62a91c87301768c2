/*
 * Builds a listener-less JSON protocol task for the chapter buy-info URL, keyed by the book id as
 * bid.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class QueryChapterBuyInfoTask extends ReaderProtocolJSONTask {
    public QueryChapterBuyInfoTask(String bookId, int resType) {
        super();
        mUrl = UrlConfig.CHAPTER_BUY_INFO_URL + "bid=" + bookId;
        // Only resType 4 adds restype. For example, ("88", 4) ends in bid=88&restype=4, while
        // ("88", 1) ends in bid=88.
        if (resType == 4) {
            mUrl = mUrl + "&restype=" + resType;
        }
    }
}
