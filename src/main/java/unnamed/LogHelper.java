/*
 * Static helpers that test Android's loggability of a tag at the verbose (2) and warn (5) levels.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    public static void logVerbose(String tag, String message) {
        if (Log.isLoggable(tag, 2)) {
        }
    }

    public static void logWarn(String tag, String message) {
        if (Log.isLoggable(tag, 5)) {
        }
    }

}
