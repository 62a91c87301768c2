package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.qq.reader.common.utils.Utility;

/**
 * Keeps the screen on while reading for the screen-off time set for the reader, then lets the
 * system turn it off again; a new schedule starts the time afresh.
 */
public class ScreenTimeoutHelper {
    public static Runnable pending;

    public static synchronized void schedule(int timeout, Handler handler, final Activity activity) {
        Utility.setKeepScreenOn(activity.getWindow(), true);
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            public void run() {
                pending = null;
                Utility.setKeepScreenOn(activity.getWindow(), false);
            }
        };
        handler.postDelayed(pending, timeout);
    }
}
