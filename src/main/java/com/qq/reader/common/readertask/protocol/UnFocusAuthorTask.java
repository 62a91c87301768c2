/*
 * Defines a JSON protocol task that calls the common server's unfocusManito path for an author id,
 * with platform fixed at 3.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 取消关注作者
 *
 */
public class UnFocusAuthorTask extends ReaderProtocolJSONTask {
    public UnFocusAuthorTask(ProtocolTaskListener listener, String authorId) {
        super(listener);
        mUrl = UrlConfig.commonServerUrl + "unfocusManito?authorId=" + authorId + "&platform=3";
    }
}
