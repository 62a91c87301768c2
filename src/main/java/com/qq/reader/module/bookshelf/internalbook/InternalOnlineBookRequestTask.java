/*
 * Builds a JSON protocol request to the new-user recommendation endpoint under UrlConfig.BASE_URL
 * with recSence=0, and resets its failed auto-retry count when created.
 */
package com.qq.reader.module.bookshelf.internalbook;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class InternalOnlineBookRequestTask extends ReaderProtocolJSONTask {
    public InternalOnlineBookRequestTask() {
        this.mUrl = UrlConfig.BASE_URL + "select/getNewUserRecommendData?recSence=0";
        resetFaiedAutoTryedTime();
    }
}
