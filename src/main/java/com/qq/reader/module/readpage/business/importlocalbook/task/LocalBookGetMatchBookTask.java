/*
 * Same dispatch request as the md5 check, plus a relogin flag; for example, md5 "abc" with refresh
 * 1 gives BASE_URL + "inputbook/dispatch?md5=abc&relogin=1".
 */
package com.qq.reader.module.readpage.business.importlocalbook.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class LocalBookGetMatchBookTask extends ReaderProtocolJSONTask {
    public LocalBookGetMatchBookTask(String bookMd5, int refresh, ProtocolTaskListener taskListener) {
        super(taskListener);
        this.mUrl = UrlConfig.BASE_URL + "inputbook/dispatch?md5=" + bookMd5 + "&relogin=" + refresh;
    }
}
