package com.qq.reader.common.offline;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import unnamed.ReaderTaskCallback;
import unnamed.UrlConfig;

/**
 * The version file of the reader's offline web pages (lines "version:N" and "zipfile:<address the update zips sit under>").
 */
public class OfflineCheckVersionTask extends ReaderProtocolTask {
    public OfflineCheckVersionTask(ReaderTaskCallback listener) {
        super(listener);
        mUrl = UrlConfig.resBaseUrl + "android/version.txt";
    }
}
