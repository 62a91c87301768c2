/*
 * Defines a JSON protocol task that requests the config endpoint for a given patch version.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 配置协议
 *
 */

public class ReaderConfigTask extends ReaderProtocolJSONTask {
    public ReaderConfigTask(String version, ProtocolTaskListener listener) {
        super(listener);
        setFailedType(1);
        // A version of 5 yields configUrl followed by ?patchversion=5.
        mUrl = UrlConfig.configUrl + "?patchversion=" + version;
    }
}
