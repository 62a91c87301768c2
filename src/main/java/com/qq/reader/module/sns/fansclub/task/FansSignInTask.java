/*
 * Builds the fandom sign-in request for one book by appending its id as bid to the fandomTask/sign
 * path under BASE_URL, and passes the listener to ReaderProtocolJSONTask.
 */
package com.qq.reader.module.sns.fansclub.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class FansSignInTask extends ReaderProtocolJSONTask {
    public FansSignInTask(ProtocolTaskListener protocolTaskListener, long bookId) {
        super(protocolTaskListener);
        this.mUrl = UrlConfig.BASE_URL + "fandomTask/sign?bid=" + bookId;
    }
}
