/*
 * Defines a JSON protocol task that removes a book list from the user's collection, sending the
 * list's id as the bsid parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 取消收藏书单
 */
public class UnCollectBookListTask extends ReaderProtocolJSONTask {
    public UnCollectBookListTask(long bookListId, ProtocolTaskListener task) {
        super(task);
        this.mUrl = UrlConfig.BookListUrls.unCollectUrl + "?bsid=" + bookListId;
    }
}
