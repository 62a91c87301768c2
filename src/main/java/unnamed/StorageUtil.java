package unnamed;

import android.os.Environment;

/**
 * The device's shared storage.
 */
public class StorageUtil {
    public static String getExternalRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
