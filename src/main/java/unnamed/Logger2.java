package unnamed;

import android.util.Log;

/** The reader's debug log: writes a value's text to the system log. */
public class Logger2 {
    public static final String TAG = "Logger2";

    public static void log(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void onBindStateChanged(boolean changed) {
        log("bind state changed: " + changed);
    }
}
