package com.qq.reader.common.offline;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import unnamed.ReaderTaskCallback;
import unnamed.UrlConfig;

/**
 * The list of the offline event resources: {"url", "version", "patches": [{"url", "version"}]}.
 */
public class OfflineResCommonDirCheckVersionTask extends ReaderProtocolTask {
    public OfflineResCommonDirCheckVersionTask(ReaderTaskCallback listener) {
        super(listener);
        mUrl = UrlConfig.resBaseUrl + "common/offline_version.json";
    }
}
