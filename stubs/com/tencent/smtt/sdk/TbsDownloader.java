// Stand-in for the X5 (TBS) web engine SDK (not served): the engine downloader. The system web view
// needs no download, so a started download is reported finished (100) and installed (200) to the
// listener set on QbSdk, on the main looper.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TbsDownloader {

    private TbsDownloader() {
    }

    public static boolean isDownloading() {
        return false;
    }

    public static void startDownload(Context context) {
        final TbsListener listener = QbSdk.tbsListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onDownloadProgress(100);
                listener.onDownloadFinish(100);
                listener.onInstallFinish(200);
            });
        }
    }

    public static void stopDownload() {
    }
}
