/*
 * Wraps a protocol JSON task so it can be built from a URL plus a listener. The task class is not
 * static, so each one needs a CardNavigationBarLoader instance to create it.
 */
package com.qq.reader.module.feed.loader;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class CardNavigationBarLoader {
    public class RequestReaderProtocolJSONTask extends ReaderProtocolJSONTask {
        public RequestReaderProtocolJSONTask(String url,
                ProtocolTaskListener listener) {
            super(listener);
            setUrl(url);
        }
    }


}
