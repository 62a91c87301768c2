/*
 * Queries one plugin by id and version, appending both to pluginNetUrl; setType can add a type
 * parameter afterwards.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class PluginNetTask extends ReaderProtocolJSONTask {
    public PluginNetTask(ProtocolTaskListener listener, String pluginId, String versionCode) {
        super(listener);
        // Both strings are trimmed before appending, so a null id or version throws
        // NullPointerException.
        this.mUrl = UrlConfig.pluginNetUrl + pluginId.trim() + "&version=" + versionCode.trim();
    }

    /**
     * Each call appends another &type= parameter rather than replacing an existing one.
     */
    public void setType(String type) {
        this.mUrl += "&type=" + type;
    }
}
