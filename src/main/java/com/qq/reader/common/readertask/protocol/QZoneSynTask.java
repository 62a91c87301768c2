/*
 * Builds a JSON protocol task for the sync login endpoint. Its URL joins the configured sync base
 * URL, a fixed client and version string, the sid read from system config, and the caller's usid.
 * The finished URL is logged.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import com.qq.reader.component.logger.Logger;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class QZoneSynTask extends ReaderProtocolJSONTask {
    public QZoneSynTask(ProtocolTaskListener runnableListener, String usid) {
        super(runnableListener);
        long sid = Config.SysConfig.getSid();
        mUrl = UrlConfig.SYNC_BASE_URL + "/login?client=1&version="
                + "qqreader_7.1.8.0888_android" + "&sid=" + sid + "&usid=" + usid;
        Logger.d("QZoneSynTask", " mUrl : " + mUrl);
    }

}
