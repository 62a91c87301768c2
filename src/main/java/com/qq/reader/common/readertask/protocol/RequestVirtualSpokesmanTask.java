/*
 * Defines a JSON protocol task that requests virtual spokesman data from the common server's
 * config/openApp path.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 请求虚拟代言人
 *
 */
public class RequestVirtualSpokesmanTask extends ReaderProtocolJSONTask {
    public RequestVirtualSpokesmanTask(ProtocolTaskListener listener) {
        super(listener);
        mUrl = UrlConfig.commonServerUrl + "config/openApp";
    }

}
