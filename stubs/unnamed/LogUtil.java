// Stand-in for the push SDKs' internal logger (the tree's copies of the push SDK classes log through it): writes
// to android.util.Log under the tag "PushLog".
package unnamed;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "PushLog";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Whether messages of the tag are written (android.util.Log's level for it, INFO by default). */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
