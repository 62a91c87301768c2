/*
 * Runs a started service that puts itself in the foreground with a notification built from the
 * NotificationData parcel in the start intent, with an int extra choosing among three notification
 * builders. The first usable start command registers a stop-broadcast receiver, creates a silent
 * channel on Android O and later, and calls startForeground. Later start commands re-post the
 * notification under the same id. The static serviceIsLive flag picks between these paths and is
 * cleared in onDestroy, which also releases the builder, the receiver and the notification; the
 * stop broadcast leads there through stopSelf.
 */
package com.tencent.zx.service.foreground.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.tencent.zx.service.entity.NotificationData;
import com.tencent.zx.service.foreground.notification.AudioNotification;
import com.tencent.zx.service.foreground.notification.GMNotification;
import com.tencent.zx.service.foreground.notification.INotification;
import com.tencent.zx.service.foreground.notification.ReaderNotification;

/**
 * <p>Description: 内部一个前台服务，显示自身通知。</P>
 */
public class ForegroundCoreService extends Service {

    /**
     * Shared by startForeground and notify, so each update replaces the same notification rather
     * than adding one.
     */
    public static final int START_ID = 1011;
    public static final String FOREGROUND_SERVICE_TYPE = "foreground_service_type";
    public static final String FOREGROUND_NOTIFICATION_DATA = "foreground_notification_data";
    public static final String CHANNEL_ID = "app_foreground_service";//通知渠道ID
    public static final String CHANNEL_NAME = "平台听书服务";
    public static final String CHANNEL_DESCRIPTION = "读书平台听书前台服务";
    /**
     * Static, so it belongs to the class rather than one instance; set true only after
     * startForeground runs and false again in onDestroy.
     */
    public static boolean serviceIsLive = false;
    private NotificationManager mNotificationManager;
    private StopBroadcastReceiver mStopBroadcastReceiver;
    /**
     * Holds the builder from the latest getNotification call, so onDestroy can release it.
     */
    private INotification mCustomNotification;

    public ForegroundCoreService() {

    }

    /**
     * Returns null when the intent, its data or the data's class is missing, or the type is not 1,
     * 2 or 3; an absent type extra counts as 1, so a missing extra gives a ReaderNotification and
     * 3 gives an AudioNotification.
     */
    private Notification getNotification(Intent intent) {
        if (intent == null) {
            return null;
        }
        NotificationData data = intent.getParcelableExtra(FOREGROUND_NOTIFICATION_DATA);
        if (data == null || data.getCls() == null) {
            return null;
        }
        int mType;
        if (intent != null) {
            mType = intent.getIntExtra(FOREGROUND_SERVICE_TYPE, 1);
        } else {
            mType = 1;
        }
        // Reset first so an unknown type leaves no builder behind and the method returns null.
        mCustomNotification = null;
        if (mType == 1) {
            mCustomNotification = new ReaderNotification(this);
        } else if (mType == 2) {
            mCustomNotification = new GMNotification(this);
        } else if (mType == 3) {
            mCustomNotification = new AudioNotification(this);
        }
        if (mCustomNotification == null) {
            return null;
        }
        return mCustomNotification.createForegroundNotification(data);
    }

    /**
     * Only re-posts once the service is in the foreground and the manager was obtained by
     * startForegroundNotification.
     */
    private void notifyForegroundNotification(Intent intent) {
        if (!serviceIsLive) {
            return;
        }
        if (mNotificationManager == null) {
            return;
        }
        Notification mCustomNotification = getNotification(intent);
        if (mCustomNotification == null) {
            return;
        }
        mNotificationManager.notify(START_ID, mCustomNotification);
    }

    /**
     * Does nothing if already live; otherwise builds the channel before the notification, because
     * on O and later a notification must name an existing channel.
     */
    private void startForegroundNotification(Intent intent) {
        if (serviceIsLive) {
            return;
        }

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CHANNEL_DESCRIPTION);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            channel.setShowBadge(false);
            // Sound, lights and vibration are all off, so the high-importance channel shows
            // updates without disturbing the user.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }

        Notification mCustomNotification = getNotification(intent);
        if (mCustomNotification == null) {
            return;
        }
        //开启前台
        startForeground(START_ID, mCustomNotification);
        // Set only after startForeground, so a null notification leaves the service not live and
        // the next start command tries the start path again.
        serviceIsLive = true;
    }

    /**
     * The null check keeps a retried start path from registering a second receiver.
     */
    private void startRegisterReceiver() {
        if (mStopBroadcastReceiver == null) {
            mStopBroadcastReceiver = new StopBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.qgzx.reader.stop_foreground_service");
            registerReceiver(mStopBroadcastReceiver, filter);
        }
    }

    /**
     * cancelAll removes every notification posted through this manager, then stopForeground(true)
     * drops the foreground notification as well.
     */
    private void stopForegroundNotification() {
        if (!serviceIsLive) {
            return;
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        stopForeground(true);
    }

    /**
     * Clearing the field makes a second call a no-op instead of unregistering twice.
     */
    private void stopRegisterReceiver() {
        if (mStopBroadcastReceiver != null) {
            unregisterReceiver(mStopBroadcastReceiver);
            mStopBroadcastReceiver = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // serviceIsLive must still be true when stopForegroundNotification runs, since that method
        // returns early otherwise; it is cleared only afterwards.
        if (mCustomNotification != null) {
            mCustomNotification.onDestroyNotification();
            mCustomNotification = null;
        }
        stopRegisterReceiver();
        stopForegroundNotification();
        serviceIsLive = false;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The default onStartCommand calls this method, so it runs after onStartCommand's own
        // branch and returns at once when the service is already live.
        startForegroundNotification(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent changes no state and asks the system not to recreate the service.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        if (serviceIsLive) {
            notifyForegroundNotification(intent);
        } else {
            startRegisterReceiver();
            startForegroundNotification(intent);
        }
        // The base implementation calls onStart and returns the platform's default sticky start
        // mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start it.
        return null;
    }

    /**
     * Any broadcast matching the registered stop action ends the service through stopSelf, which
     * leads to onDestroy.
     */
    public class StopBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    }
}
