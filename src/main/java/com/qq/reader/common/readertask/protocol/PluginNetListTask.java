/*
 * A JSON protocol task that requests the plugin list from the fixed pluginNetListUrl and reports
 * to the given listener.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class PluginNetListTask extends ReaderProtocolJSONTask {
    public PluginNetListTask(ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = UrlConfig.pluginNetListUrl;
    }
}
