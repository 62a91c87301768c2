/*
 * Builds the ongoing notification for the listening mode of ForegroundCoreService and turns its
 * buttons into broadcasts. createForegroundNotification accepts only AudioNotificationData. It
 * fills a normal and a big RemoteViews layout through setViewsAction and adds a content intent
 * that opens the Activity class carried in the data. Each button's PendingIntent sends the same
 * listen action with a different command under ACTION, except close, which sends the shared
 * stop-service action. onDestroyNotification broadcasts a close command and drops the service
 * reference, after which building returns null.
 */
package com.tencent.zx.service.foreground.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tencent.zx.service.R;
import com.tencent.zx.service.entity.AudioNotificationData;
import com.tencent.zx.service.entity.NotificationData;
import com.tencent.zx.service.foreground.service.ForegroundCoreService;

import androidx.core.app.NotificationCompat;

public class AudioNotification implements INotification {

    /**
     * Distinct request codes keep the button PendingIntents apart: intents that share an action
     * and differ only in extras would otherwise map to one PendingIntent, whose extras
     * FLAG_UPDATE_CURRENT overwrites on each call.
     */
    private static final int CODE_PAUSE = 1;
    private static final int CODE_RESUME = 2;
    private static final int CODE_BACK = 3;
    private static final int CODE_FONT = 4;
    private static final int CODE_CONTENT = 5;

    /**
     * Extra key under which each button command travels; public so receivers can read it.
     */
    public static final String ACTION = "audioAction";

    /**
     * Context for every PendingIntent and RemoteViews; it is cleared on destroy, which turns both
     * interface methods into no-ops.
     */
    private ForegroundCoreService mForegroundCoreService;

    public AudioNotification(ForegroundCoreService service) {
        mForegroundCoreService = service;
    }

    private PendingIntent getPausePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.listen");
        intent.putExtra(AudioNotification.ACTION, "com.qgzx.reader.listen.pause");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_PAUSE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getResumePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.listen");
        intent.putExtra(AudioNotification.ACTION, "com.qgzx.reader.listen.resume");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_RESUME, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getBeforePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.listen");
        intent.putExtra(AudioNotification.ACTION, "com.qgzx.reader.listen.back");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_BACK, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getAfterPendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.listen");
        intent.putExtra(AudioNotification.ACTION, "com.qgzx.reader.listen.font");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_FONT, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getClosePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.stop_foreground_service");
        // Code 2 does not replace the resume PendingIntent, because the action string differs and
        // PendingIntents are matched on action as well as code.
        return PendingIntent.getBroadcast(mForegroundCoreService, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Called for both layouts so the collapsed and expanded views show the same text, icon and
     * button wiring; both layouts are expected to hold every view id used here.
     */
    private void setViewsAction(RemoteViews remoteView, AudioNotificationData data) {
        remoteView.setTextViewText(R.id.tv_content, data.getContent());
        remoteView.setImageViewResource(R.id.iv_icon, data.getSmallIconRes());

        int closeRes = R.mipmap.public_chapter_close;
        remoteView.setImageViewResource(R.id.iv_close, closeRes);
        remoteView.setOnClickPendingIntent(R.id.iv_close, getClosePendingIntent());

        // Back and forward are always enabled here; no chapter bounds are checked, unlike the
        // other notification types.
        int backRes = R.mipmap.public_audio_back;
        remoteView.setImageViewResource(R.id.iv_before, backRes);
        remoteView.setOnClickPendingIntent(R.id.iv_before, getBeforePendingIntent());

        int fontRes = R.mipmap.public_audio_font;
        remoteView.setImageViewResource(R.id.iv_after, fontRes);
        remoteView.setOnClickPendingIntent(R.id.iv_after, getAfterPendingIntent());

        // Status 1 shows the pause image and sends pause on tap; any other value shows the play
        // image and sends resume.
        if (data.getStatus() == 1) {
            int playRes = R.mipmap.public_chapter_pause;
            remoteView.setImageViewResource(R.id.iv_play_or_pause, playRes);
            remoteView.setOnClickPendingIntent(R.id.iv_play_or_pause, getPausePendingIntent());
        } else {
            int playRes = R.mipmap.public_chapter_play;
            remoteView.setImageViewResource(R.id.iv_play_or_pause, playRes);
            remoteView.setOnClickPendingIntent(R.id.iv_play_or_pause, getResumePendingIntent());
        }
    }

    @Override
    public Notification createForegroundNotification(NotificationData notificationData) {
        // Null is returned after destroy or for the wrong data type, so the caller has to handle a
        // missing Notification.
        if (mForegroundCoreService == null) {
            return null;
        }

        if (!(notificationData instanceof AudioNotificationData)) {
            return null;
        }

        AudioNotificationData data = (AudioNotificationData) notificationData;

        // The channel id belongs to ForegroundCoreService; on Android O and later that channel has
        // to exist before this notification is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mForegroundCoreService, ForegroundCoreService.CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.app_icon);

        RemoteViews normalRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_audio_notification_normal);
        RemoteViews bigRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_audio_notification_big);

        setViewsAction(normalRemoteView, data);
        setViewsAction(bigRemoteView, data);

        builder.setCustomContentView(normalRemoteView);
        builder.setCustomBigContentView(bigRemoteView);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Intent intent = new Intent(mForegroundCoreService, data.getCls());
        // NEW_TASK is needed because the activity is launched from a notification rather than from
        // an Activity context.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        intent.setFlags(flag);
        builder.setContentIntent(PendingIntent.getActivity(mForegroundCoreService, CODE_CONTENT, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setCategory(Notification.CATEGORY_TRANSPORT);
        // Ongoing with no auto-cancel keeps the notification in place after taps and swipes while
        // the service runs.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSound(null);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setVibrate(null);
        builder.setOnlyAlertOnce(false);

        return builder.build();
    }

    @Override
    public void onDestroyNotification() {
        // The guard sends the close broadcast only once; later calls find the reference already
        // cleared.
        if (mForegroundCoreService != null) {
            // 表示通知被销毁
            Intent intent = new Intent("com.qgzx.reader.listen");
            intent.putExtra(ACTION, "com.qgzx.reader.listen.close");
            mForegroundCoreService.sendBroadcast(intent);

            mForegroundCoreService = null;
        }
    }
}
