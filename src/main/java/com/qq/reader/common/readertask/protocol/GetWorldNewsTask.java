/*
 * Requests world news by appending the stored WorldNewsConfig timestamp straight onto
 * worldNewsUrl, adding no parameter name or separator here.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetWorldNewsTask extends ReaderProtocolJSONTask {

    public GetWorldNewsTask(ProtocolTaskListener l) {
        super(l);
        long ts = Config.WorldNewsConfig.getTimestamp();
        mUrl = UrlConfig.worldNewsUrl + ts;
    }
}
