/*
 * Builds a JSON protocol task aimed at the fixed getNickIcon path under the configured user base
 * URL. It takes only a listener and no request parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QidianUserInfoTask extends ReaderProtocolJSONTask {

    public QidianUserInfoTask(ProtocolTaskListener runnableListener) {
        super(runnableListener);
        mUrl = UrlConfig.USER_BASE_URL + "/getNickIcon";
    }

}
