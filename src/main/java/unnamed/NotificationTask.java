/*
 * Schedules one push message for sending as a task with fixed priority 22. When run, it passes the
 * result of ClientInfoProvider.provide() to the message and sends it through the PushManager for
 * the application context under the notification type; a null message sends nothing.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.gi;
import com.xiaomi.push.hi;

public final class NotificationTask extends TaskScheduler.BaseTask {
    public final hi message;

    public final Context context;

    public NotificationTask(hi message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public int getPriority() {
        return 22;
    }

    @Override
    public void run() {
        if (this.message != null) {
            this.message.a(ClientInfoProvider.provide());
            // The application context is used so the manager does not depend on the passed
            // context's lifetime.
            PushManager.getInstance(this.context.getApplicationContext()).sendMessage(this.message, gi.Notification, true, null, true);
        }
    }
}
