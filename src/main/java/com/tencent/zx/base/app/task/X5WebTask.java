/*
 * Prepares the X5 web engine at startup. It allows core downloads on non-WiFi networks and turns
 * off automatic X5 WebView creation, then starts environment initialisation with a callback that
 * only logs.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.util.log.KLog;

/**
 * TBS内核下载机制
 */
public class X5WebTask extends Task {

    public X5WebTask() {
        super("task_x5", false);
    }

    @Override
    public void run(String tag) {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.disableAutoCreateX5Webview();
        // x5内核初始化接口
        QbSdk.initX5Environment(BaseApplication.getInstance(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                KLog.e("app_log", "========onCoreInitFinished===");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                // The flag is logged as the initialisation result; both callbacks log at error
                // level and change no state.
                KLog.e("app_log", "x5初始化结果====" + b);
            }
        });
    }
}
