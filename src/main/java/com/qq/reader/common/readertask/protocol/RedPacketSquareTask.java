/*
 * Defines a JSON protocol task for the red packet square endpoint, passing the operation code and
 * rid as query parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class RedPacketSquareTask extends ReaderProtocolJSONTask {

    public RedPacketSquareTask(ProtocolTaskListener listener, int op, long rid) {
        super(listener);
        mUrl = UrlConfig.RedPacketUrls.squareUrl + "?op=" + op + "&rid=" + rid;
    }
}
