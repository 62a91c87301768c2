/*
 * Delivers intents to a push service. Before API 26, or when MiuiUtils allows it, the service is
 * started directly; otherwise the manager binds to the service and sends Message objects through a
 * Messenger. While a bind is in progress, messages wait in pendingMessages. The static accessors
 * let outside code store the messenger, clear the bound flag and read the queue. getInstance keeps
 * one shared instance, and isMiuiPushAvailable checks for one system package at version 104 or
 * higher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class PushServiceManager {
    public static PushServiceManager instance;
    public List<Message> pendingMessages;
    /**
     * Set when bindService is called and cleared through setBound or after a failed send; while it
     * is true, sendMessage queues messages instead of sending them.
     */
    public boolean bound;
    public Messenger messenger;
    public Context context;

    public PushServiceManager(Context context) {
        this.pendingMessages = new ArrayList<Message>();
        this.bound = false;
        // Keeping only the application context stops the long-lived singleton from holding onto an
        // activity.
        this.context = context.getApplicationContext();
        // This Messenger is not stored, so the messenger field stays null until setMessenger is
        // called.
        new Messenger(new BackgroundHandler(this, Looper.getMainLooper()));
        if (isMiuiPushAvailable()) {
            LogUtil.log("use miui push service");
        }
    }
    
    
    /**
     * @param context App context, better use ApplicationContext
     * @return Singleton instance 
     */
    public static PushServiceManager getInstance(Context context) {
        // Only the first call's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new PushServiceManager(context);
        }
        return instance;
    }


   
    public final boolean isMiuiPushAvailable() {
        if (PushConfig.miuiPushDisabled) {
            return false;
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // Flag 4 is PackageManager.GET_SERVICES. A missing package throws
            // NameNotFoundException, which the catch below turns into false.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.xiaomi.xmsf", 4);
            if (packageInfo == null) {
                return false;
            }
            int versionCode = packageInfo.versionCode;
            // For example, version code 103 returns false and 104 returns true.
            if (versionCode >= 104) {
                return true;
            }
            return false;
        } catch (Exception ignored) {}
        return false;
    }
    
    public boolean sendIntent(Intent intent) {
        try {
            // RemoteException is handled inside sendMessage. Any other exception from either path,
            // such as a refused service start, is logged here and reported as false.
            if (MiuiUtils.canStartServiceDirectly() || Build.VERSION.SDK_INT < 26) {
                this.context.startService(intent);
            } else {
                sendMessage(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logThrowable(e);
            return false;
        }
    }

    public final synchronized void sendMessage(Intent intent) {
        if (this.bound) {
            // Still binding: queue the message, keeping at most 50
            Message message = createMessage(intent);
            if (this.pendingMessages.size() >= 50) {
                this.pendingMessages.remove(0);
            }
            this.pendingMessages.add(message);
        } else {

            if (this.messenger == null) {
                // The first send without a messenger starts the bind, clears any stale queue, and
                // queues this intent as the only entry.
                this.context.bindService(intent, new PushServiceConnection(this), Context.BIND_AUTO_CREATE);
                this.bound = true;
                this.pendingMessages.clear();
                Message message2 = createMessage(intent);
                this.pendingMessages.add(message2);
            } else {

                Message message3 = createMessage(intent);
                try {
                    this.messenger.send(message3);
                } catch (RemoteException e) {
                    // A failed send drops the messenger and clears bound, so the recursive call
                    // takes the bind branch and queues the intent for the new connection.
                    this.messenger = null;
                    this.bound = false;
                    sendMessage(intent);
                }
            }
        }
    }

    public final Message createMessage(Intent intent) {
        Message message = Message.obtain();
        // Message.obtain takes a message from the shared pool; what is set to 17 and obj carries
        // the intent.
        message.what = 17;
        message.obj = intent;
        return message;
    }

    /**
     * These static helpers return the value they store or read, so they can be used inside
     * expressions.
     */
    public static Messenger setMessenger(PushServiceManager manager, Messenger messenger) {
        manager.messenger = messenger;
        return messenger;
    }

    public static boolean setBound(PushServiceManager manager, boolean bound) {
        manager.bound = bound;
        return bound;
    }

    public static List getPendingMessages(PushServiceManager manager) {
        return manager.pendingMessages;
    }

    public static Messenger getMessenger(PushServiceManager manager) {
        return manager.messenger;
    }
}
