/*
 * Checks whether the X5 web kernel can load and, when it cannot, asks the user before downloading
 * it through the TBS SDK. isCanLoadX5 is the entry point: it answers at once when X5 is ready, and
 * otherwise shows a confirm dialog whose handlers either report a cancel or call
 * startDownloadIfAllowed. That method installs a TbsListener on QbSdk, which turns SDK download
 * and install codes into TbsDownloadListener callbacks. It then starts a download only when the
 * device is online and no download is running. onDestroy stops a running download and clears the
 * QbSdk listener.
 */
package com.tencent.zx.base.manager;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.base.R;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

/**
 * @Description: X5加载管理
 */
public class TbsManager {

    private static TbsManager instance;

    private TbsManager() {
    }

    /**
     * Returns the one shared instance and creates it on the first call; the check and the creation
     * both run while holding the class lock, so concurrent first calls cannot create two
     * instances.
     */
    public static TbsManager getInstance() {
        synchronized (TbsManager.class) {
            if (null == instance) {
                synchronized (TbsManager.class) {
                    if (null == instance) {
                        instance = new TbsManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * x5内核下载进度
     ***/
    public interface TbsDownloadListener {

        void onStartDownload();

        /**
         * 安装完成
         **/
        void onInstallFinish();

        /**
         * 安装失败
         **/
        void onInstallFail();

        /**
         * 下载完成
         **/
        void onDownloadSuccess();

        /**
         * 下载失败
         **/
        void onDownloadFail();

        /**
         * 已取消下载
         **/
        void onCancelDownload();

        /**
         * 下载进度
         ***/
        void onDownloadProgress(int progress);
    }

    /**
     * Download code that counts as success; onDownloadFinish treats codes above it as failure and
     * ignores codes below it.
     */
    private static final int CODE_DOWNLOAD_FINISH = 100;
    /**
     * Install code that triggers the final canLoadX5 check; any other install code is reported to
     * the listener as a download failure.
     */
    private static final int CODE_INSTALL_FINISH = 200;

    /**
     * 检测加载x5内核
     ***/
    public boolean isCanLoadX5(Context context, final TbsDownloadListener listener) {
        // A null context gives false without showing a dialog or calling the listener.
        if (null == context) {
            return false;
        }

        // When X5 can already load, no dialog is shown and the listener is never called.
        if (QbSdk.canLoadX5(context)) {
            return true;
        }

        // While the dialog is open the method returns false, and the outcome arrives later through
        // the listener. One click handler only reports a cancel; the other goes on to
        // startDownloadIfAllowed with the clicked view.
        CommonDialog dialog = new CommonDialog(context,
                context.getString(R.string.public_alert),
                context.getString(R.string.public_x5_alert_content),
                context.getString(R.string.public_cancel),
                context.getString(R.string.public_ensure), false, v -> {
            if (null != listener) {
                listener.onCancelDownload();
            }
        }, v -> startDownloadIfAllowed(context, listener, v));

        dialog.show();
        return false;
    }

    private void startDownloadIfAllowed(Context context, final TbsDownloadListener listener, View v) {
        // Registers the SDK listener before any early return, so the progress and result callbacks
        // of an already running download also reach this listener.
        setTbsListener(context, listener);
        // A download already in progress is joined rather than restarted: the listener hears
        // onStartDownload and nothing else changes.
        if (TbsDownloader.isDownloading()) {
            if (listener != null) {
                listener.onStartDownload();
            }
            return;
        }
        if (NetworkQualityUtil.getInstance().isNetworkOnline) {
            if (listener != null) {
                listener.onStartDownload();
            }
            // Checked again after the listener callback; if a download is running by now, no reset
            // or new start takes place.
            if (TbsDownloader.isDownloading()) {
                return;
            }
            // Resets the SDK state, allows downloading over mobile data and turns off automatic X5
            // WebView creation before starting the download.
            QbSdk.reset(context);
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.disableAutoCreateX5Webview();
            TbsDownloader.startDownload(context);
        } else {
            // When offline, shows an error toast and reports a cancel, so the caller still gets a
            // final callback with no download.
            ToastUtil.showToast(context.getString(R.string.public_identify_error));
            if (null != listener) {
                listener.onCancelDownload();
            }
        }
    }

    /**
     * 摧毁下载器
     ***/
    public void onDestroy() {
        // Stops a download that is in progress and clears the listener set through QbSdk.
        if (TbsDownloader.isDownloading()) {
            TbsDownloader.stopDownload();
        }
        QbSdk.setTbsListener(null);
    }

    /**
     * 检查X5是否可用并回调安装结果
     ***/
    private void initX5Environment(Context context, final TbsDownloadListener listener) {
        // Reports the install result by asking QbSdk whether X5 now loads, rather than trusting
        // the install code alone; with a null listener it does nothing.
        if (null != listener) {
            if (QbSdk.canLoadX5(context)) {
                listener.onInstallFinish();
            } else {
                listener.onInstallFail();
            }
        }
    }

    /**
     * tbs内核下载器接口
     ***/
    private void setTbsListener(Context context, final TbsDownloadListener listener) {
        // Each call installs a new TbsListener that captures this context and listener; every
        // callback logs its code and forwards it only when a listener was given.
        QbSdk.setTbsListener(new TbsListener() {
            /**
             * @param stateCode：当前的安装状态码
             */
            @Override
            public void onInstallFinish(int stateCode) {
                KLog.e("snow", String.format("========onInstallFinish=== %s", stateCode));
                // Example: code 200 leads to initX5Environment and then onInstallFinish or
                // onInstallFail; any other install code calls onDownloadFail.
                if (stateCode == CODE_INSTALL_FINISH) {
                    initX5Environment(context, listener);
                } else {
                    if (null != listener) {
                        listener.onDownloadFail();
                    }
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                KLog.e("snow", String.format("========onDownloadProgress=== %s", progress));
                if (null != listener) {
                    listener.onDownloadProgress(progress);
                }
            }

            /**
             * @param stateCode：当前的下载状态码 100:下载成功 >100:下载失败
             */
            @Override
            public void onDownloadFinish(int stateCode) {
                KLog.e("snow", String.format("========onDownloadFinish=== %s", stateCode));
                // Example: 100 reports success, 101 or more reports failure, and a code below 100
                // produces no callback at all.
                if (stateCode == CODE_DOWNLOAD_FINISH) {
                    if (null != listener) {
                        listener.onDownloadSuccess();
                    }
                } else if (stateCode > CODE_DOWNLOAD_FINISH) {
                    if (null != listener) {
                        listener.onDownloadFail();
                    }
                }
            }
        });
    }

}
