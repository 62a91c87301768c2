package com.qq.reader.module.readpage.business.importlocalbook.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.net.URLEncoder;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class LocalBookSelect1From6Task extends ReaderProtocolJSONTask {
    public LocalBookSelect1From6Task(String bookName, int refresh, ProtocolTaskListener taskListener) {
        super(taskListener);
        // Uses altBaseUrl. bookName is sent UTF-8 URL-encoded as the bid parameter. If encoding
        // throws, mUrl is left unset.
        try {
            this.mUrl = UrlConfig.altBaseUrl + "inputbook/select?bid=" + URLEncoder.encode(bookName, "utf-8") + "&relogin=" + refresh;
        } catch (Exception e) {
        }
    }
}
