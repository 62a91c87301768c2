/*
 * Turns the system's close-system-dialogs broadcast into Home key callbacks. startWatch registers
 * a receiver on the given context; it reads the broadcast's reason extra and calls onHomePressed
 * for homekey and onHomeLongPressed for recentapps. stopWatch unregisters it, and the listener is
 * read on each broadcast, so it may be set or replaced while watching.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses Home (or holds it for the recent apps): the system
 * closes its dialogs with that reason when either happens.
 */
public class HomeKeyWatcher {
    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public final Context context;
    public OnHomePressedListener listener;
    public BroadcastReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        // A second startWatch while already watching does nothing, so the receiver is never
        // registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // Broadcasts without a listener or a reason are ignored, as is any reason other
                // than the two below.
                if (listener == null || reason == null) {
                    return;
                }
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        if (receiver != null) {
            // Clearing the receiver lets startWatch register again and makes a repeated stopWatch
            // do nothing instead of unregistering a receiver that is no longer registered.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
