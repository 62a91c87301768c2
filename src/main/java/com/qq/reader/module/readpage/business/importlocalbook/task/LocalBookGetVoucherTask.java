/*
 * Requests a voucher from inputbook/getVoucher on altBaseUrl, not BASE_URL, sending the book id as
 * bid and localFileSize as count; neither value is URL-encoded.
 */
package com.qq.reader.module.readpage.business.importlocalbook.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class LocalBookGetVoucherTask extends ReaderProtocolJSONTask {
    public LocalBookGetVoucherTask(String bookId, int localFileSize, ProtocolTaskListener taskListener) {
        super(taskListener);
        this.mUrl = UrlConfig.altBaseUrl + "inputbook/getVoucher?bid=" + bookId + "&count=" + localFileSize;
    }
}
