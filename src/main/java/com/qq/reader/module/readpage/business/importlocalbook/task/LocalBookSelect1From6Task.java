package com.qq.reader.module.readpage.business.importlocalbook.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class LocalBookSelect1From6Task extends ReaderProtocolJSONTask {
    public LocalBookSelect1From6Task(String bookName, int refresh, ProtocolTaskListener taskListener) {
        super(taskListener);
        // Uses altBaseUrl. bookName is sent unencoded as the bid parameter.
        this.mUrl = UrlConfig.altBaseUrl + "inputbook/select?bid=" + bookName + "&relogin=" + refresh;
    }
}
