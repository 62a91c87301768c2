/*
 * Builds a request to inputbook/dispatch on BASE_URL, with the book file's md5 as the only query
 * parameter; the listener receives the JSON result.
 */
package com.qq.reader.module.readpage.business.importlocalbook.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class LocalBookCheckTask extends ReaderProtocolJSONTask {
    public LocalBookCheckTask(String bookMd5, ProtocolTaskListener taskListener) {
        super(taskListener);
        this.mUrl = UrlConfig.BASE_URL + "inputbook/dispatch?md5=" + bookMd5;
    }
}
