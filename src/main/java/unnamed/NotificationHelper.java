/*
 * Posts and cancels the status bar notices of an app update download: a start notice, progress
 * updates, a plain notice and a tap-to-install notice for the finished file. Every method reads
 * the channel and notification ID from the NotificationConfig that getChannelConfig returns. All
 * notices therefore share one ID, and each new one replaces the one before it. On Android O and
 * later a channel must exist before posting. showDownloadNotification and showSimpleNotification
 * create it, while showProgressNotification and showInstallNotification rely on an earlier call
 * having done so.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.service.DownloadService;

import java.io.File;

public final class NotificationHelper {
    /**
     * Registers the configured channel, or, when none is configured, a default one with ID
     * "appUpdate", low importance, lights and badge. Registering the same ID again does not add a
     * second channel, so callers can invoke this before every notice.
     */
    public static void createChannel(NotificationManager nm) {
        NotificationConfig config = getChannelConfig();
        NotificationChannel channel = config.getChannel();
        if (channel == null) {
            channel = new NotificationChannel("appUpdate", "AppUpdate", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setShowBadge(true);
        }
        nm.createNotificationChannel(channel);
    }

    /**
     * Returns a builder for a notice that is ongoing, not auto-cancelled and stamped with the
     * current time; callers override these flags when a notice should be dismissible. Below
     * Android O the channel ID stays the empty string, which the compat builder does not use
     * there.
     */
    public static NotificationCompat.Builder buildNotification(Context context,
                                                               int icon,
                                                               String title,
                                                               String content) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getChannelId();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(content);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        return builder;
    }

    /**
     * Cancels whatever notice currently holds the shared notification ID, no matter which show
     * method posted it.
     */
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(getChannelConfig().getNotifyId());
    }

    /**
     * Falls back to "appUpdate" both when no channel is configured and when the configured ID is
     * empty, so the result matches the default channel built by createChannel.
     */
    public static String getChannelId() {
        String channelId;
        NotificationChannel channel = getChannelConfig().getChannel();
        if (channel == null) {
            channelId = "appUpdate";
        } else {
            channelId = channel.getId();
            if (TextUtils.isEmpty(channelId)) {
                channelId = "appUpdate";
            }
        }
        return channelId;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * When UpdateManager has no instance, a fresh default NotificationConfig is returned on each
     * call, so the ID and channel come from that class's defaults.
     */
    public static NotificationConfig getChannelConfig() {
        if (UpdateManager.getInstance() == null) {
            return new NotificationConfig();
        } else {
            return UpdateManager.getInstance().getNotificationConfig();
        }
    }

    /**
     * 下载完成通知
     */
    public static void showInstallNotification(Context context,
                                               int icon,
                                               String title,
                                               String content,
                                               String authority,
                                               File file) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the progress notice before the install notice is posted under the same ID.
        manager.cancel(getChannelConfig().getNotifyId());
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.setAction(Intent.ACTION_VIEW);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri apkUri;
        // From Android N a file URI cannot be handed to another app, so the file is exposed
        // through the FileProvider authority and the installer gets temporary read permission.
        // Earlier versions use the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            apkUri = FileProvider.getUriForFile(context, authority, file);
            //Granting Temporary Permissions to a URI
            appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        appIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so a tap
        // always opens the newest file.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = buildNotification(context, icon, title, content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // The builder left the notice ongoing; adding FLAG_AUTO_CANCEL after build makes it
        // disappear once tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(getChannelConfig().getNotifyId(), notification);
    }

    /**
     * 开始下载
     *
     * @param context 上下文
     * @param icon    图标
     * @param title   标题
     * @param content 内容
     */
    public static void showDownloadNotification(Context context,
                                                int icon,
                                                String title,
                                                String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(nm);
        }

        // Tapping the start notice sends this intent to DownloadService.
        Intent intent = new Intent(context, DownloadService.class);
        PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = buildNotification(context, icon, title, content);
        // Unlike the builder defaults, this notice can be swiped away, vanishes on tap and plays
        // the default sound.
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setContentIntent(pi);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        Notification notification = builder.build();
        nm.notify(getChannelConfig().getNotifyId(), notification);
    }

    public static void showSimpleNotification(Context context,
                                              int icon,
                                              String title,
                                              String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(nm);
        }
        // Keeps the ongoing, non-cancelling defaults from buildNotification and only adds the
        // default sound.
        NotificationCompat.Builder builder = buildNotification(context, icon, title, content);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        Notification notification = builder.build();
        nm.notify(getChannelConfig().getNotifyId(), notification);
    }

    /**
     * 更新下载进度通知
     */
    public static void showProgressNotification(Context context,
                                                int icon,
                                                String title,
                                                String content,
                                                int maxProgress,
                                                int progress) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = buildNotification(context, icon, title, content);
        // A maxProgress of -1 switches the bar to indeterminate. For example, (100, 40) shows the
        // bar 40 percent full, while (-1, 0) shows a moving bar. No channel is created on this
        // path.
        builder.setProgress(maxProgress, progress, maxProgress == -1);
        Notification notification = builder.build();
        nm.notify(getChannelConfig().getNotifyId(), notification);
    }
}
