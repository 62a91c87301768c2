/*
 * Backs up and restores the app's default book database file, doing the file work on background
 * tasks from a shared executor. backupDatabase clears the restore-attempt count and copies the
 * database over the single backup file, at most once per 12 hours. restoreDatabase counts
 * attempts. Below three attempts it deletes the database and its journal, copies the backup into
 * place and reports the outcome as a statistic. From the third attempt on it has BookmarkHandle
 * reset the database instead. The path helpers ignore their type argument, so every type maps to
 * the same database and backup file.
 */
package com.qq.reader.common.exception;

import android.content.Context;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.utils.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;

public class DBErrorHandler {

    public Context context;
    public static DBErrorHandler instance;

    /**
     * Single backup location in the app's external files directory, computed once when the class
     * loads.
     */
    public static final String backupPath = ReaderApplication.getApp().getExternalFilesDir(null)
            + "/" + DbConstants.bookDirRelative + "backup.b";

    public DBErrorHandler() {
        context = ReaderApplication.getApp();
    }

    /**
     * Creates the shared instance on first use; synchronized so that two threads calling at the
     * same time cannot each create one.
     */
    public synchronized static DBErrorHandler getInstance() {
        if (instance == null) {
            instance = new DBErrorHandler();
        }
        return instance;
    }

    public void backupDatabase(final int type) {
        try {
            // Runs before the task is queued, so every backup request gives restores a fresh
            // budget of three attempts, even if no copy is made.
            Config.SysConfig.resetDbRestoreCount(context.getApplicationContext());
            ReaderShortTask task = new ReaderShortTask() {
                public void run() {
                    super.run();
                    // Minutes since the epoch. With a stored time of 1000, now = 1721 gives 721 >
                    // 720 and the backup runs, while 1720 skips it. Math.abs also lets a stored
                    // time more than 12 hours ahead of now trigger a backup.
                    int now = (int) (System.currentTimeMillis() / 60000);
                    if (Math.abs(now
                            - Config.SysConfig.getLastDbBackupTime(context.getApplicationContext())) > 60 * 12) {
                        String dbPath = dbNameFor(type);
                        String bkPath = backupPathFor(type);
                        if (dbPath != null && bkPath != null) {
                            File f = new File(dbPath);
                            if (f.exists()) {
                                File b = new File(bkPath);
                                // The old backup is removed first, so the copy writes a fresh
                                // file.
                                if (b.exists()) {
                                    b.delete();
                                }

                                // The timestamp moves only when the copy succeeds, so a failed
                                // copy is tried again on the next call instead of waiting 12
                                // hours.
                                if (Utility.copyFile(f, b)) {
                                    Config.SysConfig.setLastDbBackupTime(context.getApplicationContext());
                                }
                            }
                        }
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(task);
        } catch (Exception e) {

        }
    }

    public void restoreDatabase(final int type) {
        try {
            // After too many restore attempts, reset the database instead of restoring the backup
            if (Config.SysConfig.getDbRestoreCount(context.getApplicationContext()) >= 3) {
                ReaderDBTask task = new ReaderDBTask() {

                    @Override
                    public void run() {
                        // The database is reset first, then the cached handle is dropped, then the
                        // counter is cleared so the next failure tries a restore again.
                        BookmarkHandle.getInstance().resetDatabase();
                        BookmarkHandle.resetInstance();
                        Config.SysConfig.resetDbRestoreCount(context.getApplicationContext());
                    }
                };
                ReaderTaskExecutor.getInstance().execute(task);
            } else {
                // Counted before the task runs, even when no backup exists. Calls at counts 0, 1
                // and 2 restore, and the fourth call resets.
                Config.SysConfig.increaseDbRestoreCount(context.getApplicationContext());
                ReaderShortTask task = new ReaderShortTask() {
                    @Override
                    public void run() {
                        super.run();
                        String dbPath = dbNameFor(type);
                        String bkPath = backupPathFor(type);
                        if (dbPath != null && bkPath != null) {
                            File b = new File(bkPath);
                            if (b.exists()) {
                                File f = new File(dbPath);
                                if (f.exists()) {
                                    f.delete();
                                }

                                // Deleting the old journal keeps SQLite from applying the replaced
                                // database's rollback journal to the restored copy.
                                File r = new File(f.getAbsolutePath() + "-journal");
                                if (r.exists()) {
                                    r.delete();
                                }
                                // Element 0 is read as a Boolean success flag, and element 1 is
                                // reported as the message on failure.
                                Object[] resutl = Utility.copyFileWithResult(b, f);
                                Map<String, String> map = new HashMap<String, String>();
                                boolean canDo = (Boolean) resutl[0];
                                if (canDo) {
                                    // origin "0" marks a successful restore and "1" a failed one.
                                    map.put("origin", "0");
                                    RDM.stat("event_A185", map, ReaderApplication
                                            .getApp());
                                } else {
                                    map.put("origin", "1");
                                    map.put("msg", String.valueOf(resutl[1]));
                                    RDM.stat("event_A185", map, ReaderApplication
                                            .getApp());
                                }
                                // The handle is dropped whether or not the copy succeeded.
                                BookmarkHandle.resetInstance();
                            }
                        }
                    } 
                };
                ReaderTaskExecutor.getInstance().execute(task);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Every type gets the same backup path.
     */
    public final String backupPathFor(int type) {
        return backupPath;
    }

    /**
     * Every type maps to the default book database.
     */
    public final String dbNameFor(int type) {
        return DbConstants.defaultBookDb;
    }
}
