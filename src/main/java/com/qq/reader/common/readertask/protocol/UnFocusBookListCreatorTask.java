/*
 * Defines a JSON protocol task that calls the common server's unFocusCreator path, with the
 * creator's uin as its only parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class UnFocusBookListCreatorTask extends ReaderProtocolJSONTask {
    public UnFocusBookListCreatorTask(ProtocolTaskListener listener, String creatorUin) {
        super(listener);
        mUrl = UrlConfig.commonServerUrl + "unFocusCreator?creatorUin=" + creatorUin;
    }
}
