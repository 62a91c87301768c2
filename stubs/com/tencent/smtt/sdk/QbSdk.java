// Stand-in for the X5 (TBS) web engine SDK (not served). The engine here is the system web view,
// which is always present: it can always load, initialising reports ready, and there is no engine
// to download (a requested download reports itself finished and installed).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    static TbsListener tbsListener;

    private QbSdk() {
    }

    public static boolean canLoadX5(Context context) {
        return true;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(true);
            });
        }
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void disableAutoCreateX5Webview() {
    }

    public static void reset(Context context) {
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }
}
