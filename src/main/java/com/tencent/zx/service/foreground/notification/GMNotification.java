/*
 * Builds the ongoing notification for the GM playback mode of ForegroundCoreService, with chapter
 * navigation. createForegroundNotification accepts only GMNotificationData. It fills a normal and
 * a big RemoteViews layout through setViewsAction, which enables the previous and next buttons
 * only when the chapter index has room in that direction. Play, pause and chapter commands go out
 * as one broadcast action with the command under ACTION, and close sends the shared stop-service
 * action. onDestroyNotification broadcasts a close command and clears the service reference, after
 * which building returns null.
 */
package com.tencent.zx.service.foreground.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tencent.zx.service.R;
import com.tencent.zx.service.entity.GMNotificationData;
import com.tencent.zx.service.entity.NotificationData;
import com.tencent.zx.service.foreground.service.ForegroundCoreService;

import androidx.core.app.NotificationCompat;

public class GMNotification implements INotification {

    /**
     * Separate request codes keep the four same-action PendingIntents from collapsing into one
     * whose extras FLAG_UPDATE_CURRENT would overwrite.
     */
    private static final int CODE_PAUSE = 1;
    private static final int CODE_RESUME = 2;
    private static final int CODE_BEFORE = 3;
    private static final int CODE_AFTER = 4;
    private static final int CODE_CONTENT = 5;

    /**
     * Context for every PendingIntent and RemoteViews; it is cleared on destroy, which makes later
     * builds return null.
     */
    private ForegroundCoreService mForegroundCoreService;

    /**
     * Extra key carrying the button command to the receiver; public so receivers can read it.
     */
    public static final String ACTION = "gmAction";

    public GMNotification(ForegroundCoreService service) {
        mForegroundCoreService = service;
    }

    private PendingIntent getPausePendingIntent() {
        Intent intent = new Intent("zxsy.gmw.cn.listen");
        intent.putExtra(ACTION, "zxsy.gmw.cn.listen.pause");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_PAUSE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getResumePendingIntent() {
        Intent intent = new Intent("zxsy.gmw.cn.listen");
        intent.putExtra(ACTION, "zxsy.gmw.cn.listen.resume");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_RESUME, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getBeforePendingIntent() {
        Intent intent = new Intent("zxsy.gmw.cn.listen");
        intent.putExtra(ACTION, "zxsy.gmw.cn.listen.before");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_BEFORE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getAfterPendingIntent() {
        Intent intent = new Intent("zxsy.gmw.cn.listen");
        intent.putExtra(ACTION, "zxsy.gmw.cn.listen.after");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_AFTER, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getClosePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.stop_foreground_service");
        // Its action differs from the listen action, so request code 2 here stays distinct from
        // the resume PendingIntent.
        return PendingIntent.getBroadcast(mForegroundCoreService, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Called for both layouts; it reads the chapter count, index and status from the data each
     * time, so a rebuilt notification reflects the current values.
     */
    private void setViewsAction(RemoteViews remoteView, GMNotificationData data) {
        remoteView.setTextViewText(R.id.tv_content, data.getBookChapter());
        // The icon is always the app icon rather than one taken from the data.
        remoteView.setImageViewResource(R.id.iv_icon, R.mipmap.app_icon);

        int closeRes = R.mipmap.public_chapter_close;
        remoteView.setImageViewResource(R.id.iv_close, closeRes);
        remoteView.setOnClickPendingIntent(R.id.iv_close, getClosePendingIntent());

        int chapterCounts = data.getChapterCounts();
        int chapterIndex = data.getChapterIndex();

        // The index is treated as zero-based: with 5 chapters, index 0 disables previous, index 4
        // disables next, and index 2 enables both. A count of 1 disables both whatever the index.
        // With a count of 0 and index 0, both are also disabled, because 0 <= 0 and 0 >= -1.
        if ((chapterCounts == 1) || (chapterIndex <= 0)) {
            int disableBeforeRes = R.mipmap.public_chapter_before_disable;
            remoteView.setImageViewResource(R.id.iv_before, disableBeforeRes);
            // A null PendingIntent removes the click action, so the disabled image sends nothing.
            remoteView.setOnClickPendingIntent(R.id.iv_before, null);
        } else {
            int beforeRes = R.mipmap.public_chapter_before;
            remoteView.setImageViewResource(R.id.iv_before, beforeRes);
            remoteView.setOnClickPendingIntent(R.id.iv_before, getBeforePendingIntent());
        }

        if ((chapterCounts == 1) || (chapterIndex >= (chapterCounts - 1))) {
            int disableAfterRes = R.mipmap.public_chapter_after_disable;
            remoteView.setImageViewResource(R.id.iv_after, disableAfterRes);
            remoteView.setOnClickPendingIntent(R.id.iv_after, null);
        } else {
            int afterRes = R.mipmap.public_chapter_after;
            remoteView.setImageViewResource(R.id.iv_after, afterRes);
            remoteView.setOnClickPendingIntent(R.id.iv_after, getAfterPendingIntent());
        }

        // Status 1 shows the pause image and sends pause; any other value shows play and sends
        // resume.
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
        // Null is returned after destroy or for non-GM data.
        if (mForegroundCoreService == null) {
            return null;
        }

        if (!(notificationData instanceof GMNotificationData)) {
            return null;
        }

        GMNotificationData data = (GMNotificationData) notificationData;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mForegroundCoreService, ForegroundCoreService.CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.app_icon);

        RemoteViews normalRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_gm_notification_normal);
        RemoteViews bigRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_gm_notification_big);

        setViewsAction(normalRemoteView, data);
        setViewsAction(bigRemoteView, data);

        builder.setCustomContentView(normalRemoteView);
        builder.setCustomBigContentView(bigRemoteView);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The tap target is the Activity class in the data; NEW_TASK is needed to launch it from a
        // notification.
        Intent intent = new Intent(mForegroundCoreService, data.getCls());
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        intent.setFlags(flag);
        builder.setContentIntent(PendingIntent.getActivity(mForegroundCoreService, CODE_CONTENT, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setCategory(Notification.CATEGORY_TRANSPORT);
        // Ongoing with no auto-cancel keeps the notification shown after taps and swipes.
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
        // The guard sends the close broadcast once; after the reference is cleared, later calls do
        // nothing.
        if (mForegroundCoreService != null) {
            // 表示通知被销毁
            Intent intent = new Intent("zxsy.gmw.cn.listen");
            intent.putExtra(ACTION, "zxsy.gmw.cn.listen.close");
            mForegroundCoreService.sendBroadcast(intent);

            mForegroundCoreService = null;
        }
    }
}
