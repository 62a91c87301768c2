/*
 * Keeps one milestone row per book id in the fan club table and decides whether a level-up or a
 * date-gap milestone has been reached. getInstance lazily creates the shared static database
 * helper and the singleton, so it has to be called before the instance methods, which read that
 * static helper. checkAndRecord asks queryStatus for the stored row and inserts one when none
 * exists. updateRecord rewrites the level or the date later, on a background task.
 */
package com.qq.reader.module.sns.fansclub.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.component.logger.Logger;

import unnamed.BaseDbHelper;
import unnamed.DatabaseHelper;
import unnamed.DbConstants;
import unnamed.FansClubDbHelper;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;

public class FansClubMilestoneHelper extends BaseDbHelper {
    public static FansClubMilestoneHelper instance;
    public static String dbName;
    public static DatabaseHelper databaseHelper;

    public FansClubMilestoneHelper(Context context) {
    }

    public static synchronized FansClubMilestoneHelper getInstance() {
        // The helper is rebuilt whenever the remembered name differs from the fan club database
        // name; the name is then stored so later calls reuse the helper.
        if (databaseHelper == null
                || !DbConstants.fansClubDb.equalsIgnoreCase(dbName)) {
            databaseHelper = new FansClubDbHelper(DbConstants.fansClubDb, null, 1);
            dbName = DbConstants.fansClubDb;
        }
        if (instance == null) {
            instance = new FansClubMilestoneHelper(ReaderApplication
                    .getApp().getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns 1 for a level rise, and 2 for a date gap or for a first record with a positive date;
     * otherwise it returns -1. For example, with no row and date 120 it stores (bid, level, 120)
     * and returns 2; with no row and date 0 it stores date -30 and returns -1. Existing rows are
     * not written here.
     */
    public int checkAndRecord(long bid, int level, int date) {
        int status = queryStatus(bid, level, date);
        switch (status) {
            case 0:
                if (date > 0) {
                    saveRecord(bid, level, date);
                    return 2;
                } else {
                    // 首次记录，默认加入时间是 -30天
                    saveRecord(bid, level, -30);
                    return -1;
                }
            case 1:
            case 2:
                return status;
            default:
                return -1;
        }
    }

    /**
     * 错误返回 -1，无记录返回 0
     */
    public final int queryStatus(long bid, int level, int date) {
        Cursor cursor = null;
        SQLiteDatabase db;
        try {
            db = databaseHelper.getDatabase();
            if (db == null) {
                return -1;
            }
            // Every row with this book id is fetched, but only the first one is read.
            String selection = "bid= " + bid;
            cursor = db.query("fans_club_table", new String[]{"level", "date"}, selection,
                    null, null, null, null);
            if (cursor.getCount() == 0) {
                return 0;
            }
            if (!cursor.moveToFirst()) {
                return -1;
            }
            int lastLevel = cursor.getInt(0);
            int lastDate = cursor.getInt(1);

            // 等级提升 & 距上次超过30天
            if (level >= 1 && level > lastLevel) {
                return 1;
            }
            // Dates are treated as values that wrap after 365. For example, stored 350 and current
            // 20 gives 20 + 365 - 350 = 35, which is over 30, so the result is 2. Stored 10 and
            // current 35 gives 25, so the result is -1.
            if (date > 0) {
                if (date >= lastDate) {
                    if (date - lastDate > 30) {
                        return 2;
                    }
                } else {
                    if ((date + 365 - lastDate) > 30) {
                        return 2;
                    }
                }
            }

            return -1;
        } catch (Exception e) {
            Logger.e("DBHandler", " loadDBData with exception : " + e.getMessage());
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (databaseHelper != null) {
                databaseHelper.closeDatabase();
            }
        }
    }

    public final synchronized void saveRecord(long bid, int level, int date) {
        ContentValues cv = new ContentValues();
        cv.put("bid", bid);
        cv.put("level", level);
        cv.put("date", date);
        this.insert(databaseHelper, "fans_club_table", cv);
    }

    /**
     * Static bridge that lets the anonymous task call the inherited update on a given helper.
     */
    public static boolean updateTable(FansClubMilestoneHelper helper, DatabaseHelper writableDb, String tableName, ContentValues values, String whereClause) {
        return helper.update(writableDb, tableName, values, whereClause);
    }


    /**
     * Type 1 writes only the level and type 2 only the date; any other type leaves the values
     * empty. The update runs on ReaderTaskExecutor, so this method returns before the row changes.
     */
    public synchronized void updateRecord(final long bid, final int type, int level, int date) {
        final ContentValues content = new ContentValues();
        if (type == 1) {
            content.put("level", level);
        } else if (type == 2) {
            content.put("date", date);
        }
        ReaderDBTask readerDBTask = new ReaderDBTask() {
            @Override
            public void run() {
                super.run();
                FansClubMilestoneHelper.updateTable(FansClubMilestoneHelper.this, databaseHelper, "fans_club_table", content, "bid= " + bid);
            }
        };
        ReaderTaskExecutor.getInstance().execute(readerDBTask);
    }

}
