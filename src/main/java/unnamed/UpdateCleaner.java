/*
 * Tries to delete each entry directly inside UpdateManager's download folder, and does nothing
 * when listFiles returns null because the folder is missing or unreadable.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Removes downloaded APKs (the download folder of UpdateManager).
 */
public final class UpdateCleaner {

    private UpdateCleaner() {
    }

    public static void clearCache(Context context) {
        File[] files = UpdateManager.getDownloadDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
