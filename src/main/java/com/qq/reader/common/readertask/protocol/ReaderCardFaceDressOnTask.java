/*
 * Builds a JSON protocol task whose URL appends the numeric dress id as dressId to the dress
 * config base URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ReaderCardFaceDressOnTask extends ReaderProtocolJSONTask {
    public ReaderCardFaceDressOnTask(int id, ProtocolTaskListener runnableListener) {
        super(runnableListener);
        // For example, id 12 appends exactly "dressId=12" to baseUrl, with nothing in between.
        mUrl = new StringBuilder(UrlConfig.DressConfig.baseUrl).append("dressId=").append(String.valueOf(id)).toString();
    }
}
