/*
 * Defines a plugin network task for one skin, pointing its URL at the skin endpoint plus the
 * trimmed skin id.
 */
package com.qq.reader.common.readertask.protocol;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class SkinNetTask extends PluginNetTask {
    public SkinNetTask(ProtocolTaskListener listener, String skinId, String skinVersion){
        super(listener, skinId, skinVersion);
        mUrl = UrlConfig.skinUrl + skinId.trim();
    }
}
