package unnamed;

import android.os.Environment;

/**
 * The device's shared storage.
 */
public class StorageUtil {
    public static String getExternalRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Whether the shared storage can be written (mounted). */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The user agent the app's web requests send (the system's). */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
