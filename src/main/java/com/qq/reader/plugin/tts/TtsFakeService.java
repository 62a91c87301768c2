/*
 * Keeps a text-to-speech playback notification in line with the player state and handles its
 * buttons. onCreate registers stateReceiver and looks up startForeground and stopForeground by
 * reflection. State-change broadcasts and every start command call refreshNotification, which
 * removes the notification for an inactive player or rebuilds it through buildNotification. Button
 * taps come back to onStartCommand as intents addressed to this service, where they toggle
 * playback or send a close message to TTSSourceManager before refreshing. postNotification and
 * stopNotification use the reflected methods when present and NotificationManager otherwise, with
 * the app_name resource id as the notification id.
 */
package com.qq.reader.plugin.tts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.R;
import com.qq.reader.common.receiver.BaseBroadcastReceiver;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.module.tts.view.NativeTTSPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppConfig;
import unnamed.ReaderApplication;
import androidx.core.app.NotificationCompat;
import unnamed.ITtsFakeService;
import unnamed.TtsPlayerManager;
import unnamed.ImageLoader3;
import unnamed.NotificationActions;
import unnamed.ReaderNavigator;

public class TtsFakeService extends Service {
    /**
     * Parameter types for the reflective lookups of startForeground(int, Notification) and
     * stopForeground(boolean) in onCreate.
     */
    public static final Class[] START_FOREGROUND_SIGNATURE = {
            int.class, Notification.class
    };
    public static final Class[] STOP_FOREGROUND_SIGNATURE = {
            boolean.class
    };
    /**
     * TTS_NOTIFY broadcasts and sentence-start updates are skipped, so per-sentence progress does
     * not rebuild the notification; the other registered action, a state change, refreshes it.
     */
    public BroadcastReceiver stateReceiver = new BaseBroadcastReceiver() {
        @Override
        public void onReceiveIntent(Context context, Intent intent) {

            if (AppConfig.BROADCAST_ACTION_TTS_NOTIFY.equals(intent.getAction()) ||
                    intent.getBooleanExtra("play_state_sentences_start", false)) {
                return;
            }
            refreshNotification();
        }
    };
    public NotificationManager notificationManager;
    public Method startForegroundMethod;
    public Method stopForegroundMethod;
    /**
     * Argument arrays reused by Method.invoke; they are filled just before each call.
     */
    public Object[] startArgs = new Object[2];
    public Object[] stopArgs = new Object[1];
    /**
     * A binder with no methods of its own, returned from onBind to any client.
     */
    public ITtsFakeService.Stub binder = new ITtsFakeService.Stub() {
    };

    public final void refreshNotification() {
        if (!TtsPlayerManager.getInstance().isActive()) {
            stopNotification(R.string.app_name);
            return;
        }
        // The button shows pause only while the player plays and the source is neither loading nor
        // waiting for the user, so it shows play during those waits.
        boolean isPlaying = TtsPlayerManager.getInstance().isPlaying() && !TTSSourceManager.getInstance().isLoading() && !TTSSourceManager.getInstance().isWaitingUser();
        buildNotification(isPlaying);
    }

    public final void buildNotification(boolean isPlaying) {
        try {
            // Both button intents name this service explicitly, so taps arrive in onStartCommand
            // rather than at a receiver.
            ComponentName serviceComponent = new ComponentName(this, TtsFakeService.class);
            final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.player_notification_view);
            Intent playPauseIntent = new Intent(NotificationActions.PLAY_PAUSE_ACTION);
            playPauseIntent.setComponent(serviceComponent);
            remoteViews.setTextViewText(R.id.trackname, TTSSourceManager.getInstance().getCurrentChapterName());
            remoteViews.setTextViewText(R.id.artistalbum, TTSSourceManager.getInstance().getBookInfo().name);
            remoteViews.setImageViewResource(R.id.icon, R.drawable.default_ting_book_bg);

            if (isPlaying) {
                remoteViews.setImageViewResource(R.id.play_pause_btn, R.drawable.notification_pause);
            } else {
                remoteViews.setImageViewResource(R.id.play_pause_btn, R.drawable.notification_play);
            }

            // The fromService extra is what onStartCommand checks before acting on a play/pause or
            // close request.
            playPauseIntent.putExtra("fromService", true);
            // Play/pause and close both use request code 0, but their actions differ, so they stay
            // separate PendingIntents; FLAG_CANCEL_CURRENT replaces an earlier one so its extras
            // are current.
            PendingIntent playPauseButtonPI = PendingIntent.getService(this, 0,
                    playPauseIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.play_pause_btn, playPauseButtonPI);

            Intent illBtnIntent = new Intent();
            // The chapter bundle lets a tap on the notification body open the player at the
            // current chapter; NEW_TASK is needed because a service, not an activity, starts it.
            illBtnIntent.putExtras(TTSSourceManager.getInstance().buildChapterBundle(true));
            illBtnIntent.setClass(this, NativeTTSPlayerActivity.class);
            illBtnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, illBtnIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            Intent closeIntent = new Intent();
            closeIntent.setComponent(serviceComponent);
            closeIntent.putExtra("fromService", true);
            closeIntent.setAction(NotificationActions.CLOSE_ACTION);
            closeIntent.putExtra(NotificationActions.EXTRA_KEY, NotificationActions.CLOSE_VALUE);
            PendingIntent closeBtnPI = PendingIntent.getService(this, 0,
                    closeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.close_btn, closeBtnPI);
            String imgUrl = null;
            // The builder holds this same RemoteViews instance, so a cover set on it later is
            // included when build() runs in the image callback.
            final NotificationCompat.Builder builder = Utility.createNotificationBuilder(this);
            builder.setCustomContentView(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setNumber(1);

            // A bid that is not a number throws here and leaves imgUrl null, so the notification
            // is posted without a cover.
            try {
                imgUrl = Utility.getCoverUrl(Long.parseLong(TTSSourceManager.getInstance().getBookInfo().bid));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (imgUrl != null) {
                    TTSSourceManager.getInstance().printLog("NOTIFICATION", "url = " + imgUrl);
                    // post the notification once the cover has loaded or failed to load
                    ImageLoader3.with(ReaderApplication.getInstance().getApplication()).loadImage(imgUrl, new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object obj, Transition transition) {
                            if (obj instanceof BitmapDrawable){
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
                                remoteViews.setImageViewBitmap(
                                            R.id.icon, bitmapDrawable.getBitmap());
                                Logger.i(TtsFakeService.class.getSimpleName(), "onResourceReady " + TTSSourceManager.getInstance().getBookInfo().toString());
                                postNotification(R.string.app_name, builder.build());
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Logger.i(TtsFakeService.class.getSimpleName(), "onLoadFailed " + TTSSourceManager.getInstance().getBookInfo().toString());
                            postNotification(R.string.app_name, builder.build());
                        }
                    });
                } else {
                    // Without a URL the notification is posted at once with the default cover.
                    postNotification(R.string.app_name, builder.build());
                    StringBuilder infoBuilder = new StringBuilder();
                    TTSSourceManager.getInstance().appendBookInfo(infoBuilder, TTSSourceManager.getInstance().getBookInfo());
                    TTSSourceManager.getInstance().printLog("NOTIFICATION", "url = null" + infoBuilder);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void postNotification(Integer id, Notification notification) {
        // With startForeground available, posting also puts the service in the foreground; id goes
        // in as an Integer because invoke takes Objects and unboxes it for the int parameter.
        if (startForegroundMethod != null) {
            startArgs[0] = id;
            startArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startArgs);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return;
        }
        // Without the reflected method the notification is only shown, and the service stays in
        // the background.
        notificationManager.notify(id, notification);
    }

    public final void stopNotification(int id) {
        if (stopForegroundMethod != null) {
            // Passing true asks stopForeground to remove the notification too, so no separate
            // cancel is needed.
            stopArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopArgs);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
            return;
        }
        notificationManager.cancel(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Only these two actions reach stateReceiver, and its filter ignores TTS_NOTIFY.
        IntentFilter localIntentFilter = new IntentFilter("BROADCAST_ACTION_TTS_STATE_CHANGE");
        localIntentFilter.addAction(AppConfig.BROADCAST_ACTION_TTS_NOTIFY);
        registerReceiver(stateReceiver, localIntentFilter);
        // look up the foreground methods reflectively; fall back to plain notifications
        try {
            // If either lookup fails, both fields are cleared so posting and stopping take the
            // same route.
            startForegroundMethod = getClass().getMethod("startForeground", START_FOREGROUND_SIGNATURE);
            stopForegroundMethod = getClass().getMethod("stopForeground", STOP_FOREGROUND_SIGNATURE);
        } catch (NoSuchMethodException e) {
            startForegroundMethod = null;
            stopForegroundMethod = null;
        }
    }

    @Override
    public void onDestroy() {
        // The notification is removed before the receiver goes, so the notification does not
        // outlive the service.
        stopNotification(R.string.app_name);
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        refreshNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String intentAction = intent.getAction();
            String extKey = intent.getStringExtra(NotificationActions.EXTRA_KEY);
            // Play/pause acts only on intents built by buildNotification. A playing player is
            // paused. Otherwise state 3 goes to pauseIfPlaying, and state 1 while the source loads
            // or waits for the user opens the player activity at the current chapter. Other states
            // do nothing.
            if (NotificationActions.PLAY_PAUSE_ACTION.equals(intentAction)) {
                if (intent.getBooleanExtra("fromService", false)) {
                    if (TtsPlayerManager.getInstance().isPlaying()) {
                        TtsPlayerManager.getInstance().pause();
                    } else if (TtsPlayerManager.getInstance().getState() == 3) {
                        TtsPlayerManager.getInstance().pauseIfPlaying();
                    } else if ((TTSSourceManager.getInstance().isLoading() || TTSSourceManager.getInstance().isWaitingUser()) && TtsPlayerManager.getInstance().getState() == 1) {
                        ReaderNavigator.startTtsPlayer(ReaderApplication.getContext(), TTSSourceManager.getInstance().buildChapterBundle(true));
                    }
                }
            }

            // Close is recognised by the extra value rather than the action, and message 200026 is
            // handed straight to TTSSourceManager.handleMessage on this thread.
            if (NotificationActions.CLOSE_VALUE.equals(extKey)) {
                if (intent.getBooleanExtra("fromService", false)) {
                    Message msg = Message.obtain();
                    msg.what = 200026;
                    TTSSourceManager.getInstance().handleMessage(msg);
                }
            }
        }

        // This also runs for a null intent, so a restarted service redraws the notification from
        // the current state.
        refreshNotification();
        // START_REDELIVER_INTENT has the system restart the service after its process is killed
        // and deliver the last intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
