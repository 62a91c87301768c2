/*
 * Protocol JSON task for deeplink matching; the constructor passes the listener up and sets mUrl
 * to a fixed match endpoint.
 */
package com.qq.reader.deeplink;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class DeeplinkTask extends ReaderProtocolJSONTask {

    public DeeplinkTask(ProtocolTaskListener listener) {
        super(listener);
        mUrl = "https://mock.example/mock/197/common/deeplink/match";
    }
}
