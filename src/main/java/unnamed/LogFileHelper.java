/*
 * Sets up process-wide logging: refreshLogState wraps the shared LogWriter and a context file sink
 * in a CompositeLogger and installs it through LogUtil, dropping either one according to
 * storagePermissionGranted, the manifest and whether a writer was set. setLogger stores the writer
 * and refreshes at once, so a later change to the flag applies only at the next refresh. Other
 * helpers pick a log file from a directory and submit an upload task.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class LogFileHelper {
    public static boolean storagePermissionGranted;
    public static LogWriter logger;

    /**
     * Checks only that the manifest requests WRITE_EXTERNAL_STORAGE, not that the user granted it;
     * a missing package or any other exception gives false.
     */
    public static boolean hasWriteStoragePermission(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // 4096 is PackageManager.GET_PERMISSIONS, which requestedPermissions needs in order to
            // be filled in.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 4096);
            String[] perms = pi.requestedPermissions;
            if (perms != null) {
                for (String perm : perms) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first regular file in listFiles order whose name contains "log" but not "lock",
     * so app.log qualifies and app.log.lock does not; a missing path, a non-directory or no match
     * gives null.
     */
    public static File findLogFile(String path) {
        try {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                // listFiles can return null on an I/O error; the loop's NullPointerException is
                // then logged and turned into null.
                File subFiles[] = dir.listFiles();
                for (int i = 0; i < subFiles.length; i++) {
                    if (subFiles[i].isFile() && !subFiles[i].getName().contains("lock") && subFiles[i].getName().contains("log")) {
                        return subFiles[i];
                    }
                }
                return null;
            }
            return null;
        } catch (NullPointerException e) {
            LogUtil.logError("null pointer exception while retrieve file.");
            return null;
        }
    }

    public static void setLogger(Context context, LogWriter lw) {
        logger = lw;
        refreshLogState(context);
    }

    public static LogWriter getLogger() {
        return logger;
    }

    public static void refreshLogState(Context context) {
        // With the flag clear, the stored writer is used if one is set, and the file sink is added
        // only when the manifest requests write access.
        boolean canWriteFile = false;
        boolean canLogFirebase = false;
        boolean needRequestPermission = false;
        // when the flag is set, neither the logger nor the file sink is installed
        if (!storagePermissionGranted) {
            canLogFirebase = logger != null;
            if (hasWriteStoragePermission(context)) {
                needRequestPermission = true;
            }
        }
        if (needRequestPermission) {
            canWriteFile = true;
        }
        LogUtil.install(new CompositeLogger(canLogFirebase ? logger : null, canWriteFile ? new ContextLogSink(context) : null));
    }

    public static void scheduleUpload(Context context, boolean isExit) {
        TaskLib.get(context).submit(new UploadTask(context, isExit));
    }
}
