package com.qq.reader.common.offline;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import unnamed.ReaderTaskCallback;
import unnamed.UrlConfig;

/**
 * The zip of the reader's offline web pages; the caller points it at the update zip the version file names.
 */
public class OfflineDownloadTask extends ReaderProtocolTask {
    public OfflineDownloadTask(ReaderTaskCallback listener) {
        super(listener);
        mUrl = UrlConfig.resBaseUrl + "android/update.zip";
    }
}
