package com.tencent.zx.service.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications, and the way to the system page that allows them.
 */
public class NotificationUtil {

    private static final String PREFS = "notification_util";
    private static final String KEY_LOCK_ALERT_SHOWN = "lock_alert_shown";

    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Once per install, asks the user to allow the app's notifications on the lock screen too, and
     * on yes opens the app's notification settings.
     */
    public static void alertToOpenLockNotificationPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_LOCK_ALERT_SHOWN, false)) {
            return;
        }
        sp.edit().putBoolean(KEY_LOCK_ALERT_SHOWN, true).apply();
        new AlertDialog.Builder(context)
                .setMessage("请在设置中允许锁屏显示通知，以便在锁屏界面控制播放")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openNotificationSettings(context))
                .show();
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
