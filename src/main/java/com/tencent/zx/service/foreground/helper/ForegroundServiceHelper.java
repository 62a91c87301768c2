/*
 * Starts and stops one shared foreground service from UI code. Each start method returns early
 * unless it is given an Activity and notifications are enabled. It then runs on that Activity's UI
 * thread: it shows the lock-screen notification prompt and starts ForegroundCoreService with the
 * notification data and a type number. The type number (3, 2 or 1) is the only thing that differs
 * between the three start methods. Stopping sends a broadcast instead of calling the service, so
 * any non-null Context can do it.
 */
package com.tencent.zx.service.foreground.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.zx.service.entity.NotificationData;
import com.tencent.zx.service.foreground.service.ForegroundCoreService;
import com.tencent.zx.service.utils.NotificationUtil;

public class ForegroundServiceHelper {

    /**
     * Lazily created shared instance; the helper keeps no other state.
     */
    private static ForegroundServiceHelper instance;

    /**
     * The method itself is synchronized, so the instance is created at most once; the inner block
     * takes the same class monitor again.
     */
    public static synchronized ForegroundServiceHelper getInstance() {
        if (instance == null) {
            synchronized (ForegroundServiceHelper.class) {
                if (instance == null) {
                    instance = new ForegroundServiceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 启动听书前台service
     */
    public void startAudioForegroundService(Context context, NotificationData data) {
        // Only an Activity can post work to its UI thread, so any other Context, or null, makes
        // the call a silent no-op.
        if (!(context instanceof Activity)) {
            return;
        }

        // If the notification setting check fails, neither the prompt nor the service start
        // happens.
        if (!NotificationUtil.checkNotifySetting(context)) {
            return;
        }

        ((Activity) context).runOnUiThread(() -> {
            // 弹出在设置界面中打开锁屏界面通知的弹窗
            NotificationUtil.alertToOpenLockNotificationPermission(context);

            Intent audioService = new Intent(context, ForegroundCoreService.class);
            audioService.putExtra(ForegroundCoreService.FOREGROUND_NOTIFICATION_DATA, data);
            // Type 3 separates this request from the GM (2) and reader (1) starts; all three use
            // the same service class and extra keys.
            audioService.putExtra(ForegroundCoreService.FOREGROUND_SERVICE_TYPE, 3);

            // From Android O on, startForegroundService is needed to start a service from the
            // background, and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(audioService);
            } else {
                context.startService(audioService);
            }
        });
    }

    /**
     * 启动GM前台service
     */
    public void startGMForegroundService(Context context, NotificationData data) {
        if (!(context instanceof Activity)) {
            return;
        }

        if (!NotificationUtil.checkNotifySetting(context)) {
            return;
        }

        ((Activity) context).runOnUiThread(() -> {
            // 弹出在设置界面中打开锁屏界面通知的弹窗
            NotificationUtil.alertToOpenLockNotificationPermission(context);

            Intent gmService = new Intent(context, ForegroundCoreService.class);
            gmService.putExtra(ForegroundCoreService.FOREGROUND_NOTIFICATION_DATA, data);
            gmService.putExtra(ForegroundCoreService.FOREGROUND_SERVICE_TYPE, 2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(gmService);
            } else {
                context.startService(gmService);
            }
        });
    }

    /**
     * 启动阅读前台service
     */
    public void startReaderForegroundService(Context context, NotificationData data) {
        if (!(context instanceof Activity)) {
            return;
        }

        if (!NotificationUtil.checkNotifySetting(context)) {
            return;
        }

        ((Activity) context).runOnUiThread(() -> {
            // 弹出在设置界面中打开锁屏界面通知的弹窗
            NotificationUtil.alertToOpenLockNotificationPermission(context);

            Intent ttsService = new Intent(context, ForegroundCoreService.class);
            ttsService.putExtra(ForegroundCoreService.FOREGROUND_NOTIFICATION_DATA, data);
            ttsService.putExtra(ForegroundCoreService.FOREGROUND_SERVICE_TYPE, 1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(ttsService);
            } else {
                context.startService(ttsService);
            }
        });
    }

    /**
     * 停止阅读前台Service
     */
    public void stopReaderForegroundService(Context context) {
        // Null is ignored; unlike the start methods, any Context type works here.
        if (context == null) {
            return;
        }

        // Every notification class wires its close button to this same action, so this call and a
        // tap on close reach the same receiver.
        Intent intent = new Intent("com.qgzx.reader.stop_foreground_service");
        context.sendBroadcast(intent);
    }
}
