/*
 * Builds the ongoing notification for the reader's text-to-speech mode of ForegroundCoreService.
 * The play state comes from the TtsHelperImpl singleton when the notification is built, not from
 * the data. Status 1 offers pause with chapter navigation, status 3 disables every control except
 * close, and other values offer resume with chapter navigation. Chapter buttons follow the same
 * zero-based bounds rule in enableSwitchChapter. Button commands go out as one page broadcast with
 * the command under ACTION, and close sends the shared stop-service action. onDestroyNotification
 * broadcasts a service_close command and clears the service reference.
 */
package com.tencent.zx.service.foreground.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.service.R;
import com.tencent.zx.service.entity.NotificationData;
import com.tencent.zx.service.entity.ReaderNotificationData;
import com.tencent.zx.service.foreground.service.ForegroundCoreService;

import androidx.core.app.NotificationCompat;

public class ReaderNotification implements INotification {

    /**
     * Separate request codes keep the four same-action PendingIntents distinct, since
     * FLAG_UPDATE_CURRENT would otherwise overwrite one shared intent's extras.
     */
    private static final int CODE_PAUSE = 1;
    private static final int CODE_RESUME = 2;
    private static final int CODE_BEFORE = 3;
    private static final int CODE_AFTER = 4;
    private static final int CODE_CONTENT = 5;

    /**
     * Extra key for the button command; it is private here, so receivers have to match the literal
     * key.
     */
    private static final String ACTION = "ttsAction";

    /**
     * Context for every PendingIntent and RemoteViews; it is cleared on destroy, after which
     * building returns null.
     */
    private ForegroundCoreService mForegroundCoreService;

    public ReaderNotification(ForegroundCoreService service) {
        mForegroundCoreService = service;
    }

    private PendingIntent getPausePendingIntent() {
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra(ACTION, "com.qq.reader.action.tts.reader.page.pause");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_PAUSE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getResumePendingIntent() {
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra(ACTION, "com.qq.reader.action.tts.reader.page.resume");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_RESUME, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getBeforePendingIntent() {
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra(ACTION, "com.qq.reader.action.tts.reader.page.before");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_BEFORE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getAfterPendingIntent() {
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra(ACTION, "com.qq.reader.action.tts.reader.page.after");
        return PendingIntent.getBroadcast(mForegroundCoreService, CODE_AFTER, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getClosePendingIntent() {
        Intent intent = new Intent("com.qgzx.reader.stop_foreground_service");
        // Its action differs from the page action, so request code 1 does not clash with the pause
        // PendingIntent.
        return PendingIntent.getBroadcast(mForegroundCoreService, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Called for both layouts, so the collapsed and expanded views always agree on state and
     * wiring.
     */
    private void setViewsAction(RemoteViews remoteView, ReaderNotificationData data) {
        remoteView.setTextViewText(R.id.tv_content, data.getContent());
        remoteView.setImageViewResource(R.id.iv_icon, data.getSmallIconRes());

        int closeRes = R.mipmap.public_chapter_close;
        remoteView.setImageViewResource(R.id.iv_close, closeRes);
        remoteView.setOnClickPendingIntent(R.id.iv_close, getClosePendingIntent());

        // The status is read when the notification is built; a state change only shows after the
        // notification is built again.
        int status = TtsHelperImpl.getInstance().getTtsStatus();
        // Status 1 shows the pause image and sends pause, with chapter buttons set by position.
        if (status == 1) {
            int playRes = R.mipmap.public_chapter_pause;
            remoteView.setImageViewResource(R.id.iv_play_or_pause, playRes);
            remoteView.setOnClickPendingIntent(R.id.iv_play_or_pause, getPausePendingIntent());

            enableSwitchChapter(remoteView, data);
        } else if (status == 3) {
            disableSwitchChapter(remoteView);
            remoteView.setOnClickPendingIntent(R.id.iv_play_or_pause, null);
            remoteView.setImageViewResource(R.id.iv_play_or_pause, R.mipmap.public_chapter_play);
        } else {
            enableSwitchChapter(remoteView, data);

            int playRes = R.mipmap.public_chapter_play;
            remoteView.setImageViewResource(R.id.iv_play_or_pause, playRes);
            remoteView.setOnClickPendingIntent(R.id.iv_play_or_pause, getResumePendingIntent());
        }
    }

    /**
     * Sets both chapter buttons to their disabled images and clears their click actions, whatever
     * the chapter position.
     */
    private void disableSwitchChapter(RemoteViews remoteView) {
        int disableBeforeRes = R.mipmap.public_chapter_before_disable;
        remoteView.setImageViewResource(R.id.iv_before, disableBeforeRes);
        remoteView.setOnClickPendingIntent(R.id.iv_before, null);

        int disableAfterRes = R.mipmap.public_chapter_after_disable;
        remoteView.setImageViewResource(R.id.iv_after, disableAfterRes);
        remoteView.setOnClickPendingIntent(R.id.iv_after, null);
    }

    /**
     * With 5 chapters, index 0 disables previous, index 4 disables next, and index 2 enables both.
     * A count of 1 disables both. A count of 0 with index 0 also disables both, because 0 <= 0 and
     * 0 >= -1.
     */
    private void enableSwitchChapter(RemoteViews remoteView, ReaderNotificationData data) {
        int chapterCounts = data.getChapterCounts();
        int chapterIndex = data.getChapterIndex();

        if ((chapterCounts == 1) || (chapterIndex <= 0)) {
            int disableBeforeRes = R.mipmap.public_chapter_before_disable;
            remoteView.setImageViewResource(R.id.iv_before, disableBeforeRes);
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
    }

    @Override
    public Notification createForegroundNotification(NotificationData notificationData) {
        // Null is returned after destroy or for non-reader data.
        if (mForegroundCoreService == null) {
            return null;
        }

        if (!(notificationData instanceof ReaderNotificationData)) {
            return null;
        }

        ReaderNotificationData data = (ReaderNotificationData) notificationData;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mForegroundCoreService, ForegroundCoreService.CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.app_icon);

        RemoteViews normalRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_reader_notification_normal);
        RemoteViews bigRemoteView = new RemoteViews(mForegroundCoreService.getPackageName(), R.layout.public_layout_reader_notification_big);

        setViewsAction(normalRemoteView, data);
        setViewsAction(bigRemoteView, data);

        builder.setCustomContentView(normalRemoteView);
        builder.setCustomBigContentView(bigRemoteView);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Tapping opens the Activity class in the data; NEW_TASK is needed when launching from a
        // notification.
        Intent intent = new Intent(mForegroundCoreService, data.getCls());
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        intent.setFlags(flag);
        builder.setContentIntent(PendingIntent.getActivity(mForegroundCoreService, CODE_CONTENT, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setCategory(Notification.CATEGORY_TRANSPORT);
        // Ongoing with no auto-cancel keeps the notification shown while the service runs.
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
        // The guard sends the service_close broadcast once; the cleared reference makes later
        // calls no-ops.
        if (mForegroundCoreService != null) {
            // 表示通知被销毁
            Intent intent = new Intent("com.qq.reader.tts.reader.page");
            intent.putExtra(ACTION, "com.qq.reader.action.tts.reader.page.service_close");
            mForegroundCoreService.sendBroadcast(intent);

            mForegroundCoreService = null;
        }
    }
}
