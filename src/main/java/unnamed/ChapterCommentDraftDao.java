/*
 * Persists chapter comment drafts in a SQLite table, one row per combination of uin, bid,
 * chapterid and replyid, with the draft text and a formatted last-modified time. Constructing the
 * DAO opens the helper at schema version 1 and immediately trims the table to its ten most
 * recently modified rows. Each public method is synchronized, gets the database from the helper,
 * and closes the cursor and helper in its finally block. Failures are logged and swallowed, so
 * callers only see an empty result or no effect.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.component.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 章评的草稿箱
 */
public class ChapterCommentDraftDao extends DbHandler {
    /**
     * Lazily created by the synchronized getInstance, so that path builds and trims the table once
     * per process.
     */
    public static ChapterCommentDraftDao instance;
    public DatabaseHelper dbHelper;

    public static synchronized ChapterCommentDraftDao getInstance() {
        if (instance == null) {
            instance = new ChapterCommentDraftDao();
        }
        return instance;
    }

    public ChapterCommentDraftDao() {
        // Version is fixed at 1 and onUpgrade does nothing, so changing the schema here has no
        // effect on devices that already have the table.
        dbHelper = new DraftDbHelper(DbConstants.chapterCommentDb, null, 1);
        // Runs the trim on every construction, before any caller can insert.
        clearOldDrafts();
    }

    public class DraftDbHelper extends DatabaseHelper {
        public DraftDbHelper(String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // No unique constraint covers the four key columns; one row per key is kept only by
            // insertOrUpdate checking for an existing row before writing.
            sqLiteDatabase.execSQL("create table if not exists chaptercommentdraft " +
                    "(_id integer primary key autoincrement," +
                    "uin text," +
                    "bid text," +
                    "chapterid text," +
                    "replyid text," +
                    "draft text," +  // 草稿内容
                    "last_modify text" +
                    ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        }

    }

    /**
     * 清理草稿箱
     */
    public final synchronized void clearOldDrafts() {
        SQLiteDatabase sqdb = null;
        Cursor cursor = null;
        final List<Integer> ids = new ArrayList<Integer>();
        try
        {
            sqdb = dbHelper.getDatabase();
            /**
             * 先查出所有id，如果id数量大于10，就删掉多余的
             */
            cursor = sqdb.query("chaptercommentdraft",
                    new String[]{"_id"},
                    null, null, null, null, "last_modify ASC");

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id;
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    ids.add(id);
                } while (cursor.moveToNext());
            }

            // With 13 rows, i runs 0 to 2 and deletes the three oldest ids, leaving 10; with 10 or
            // fewer rows nothing is deleted.
            if (ids.size() > 10) {
                // setTransactionSuccessful is reached only if every delete succeeds; otherwise
                // endTransaction in the finally block discards them all.
                sqdb.beginTransaction();
                for (int i = 0; i < ids.size() - 10; i++) {
                    sqdb.delete("chaptercommentdraft", "_id = ?", new String[]{String.valueOf(ids.get(i))});
                }
                sqdb.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Logger.e("DBHandler", "chaptercommentdraft clearOld with exception : " + e.getMessage());
        } finally {
            endTransactionQuietly(sqdb);
            closeCursor(cursor);
            closeHelper(dbHelper);
        }
    }

    /**
     * 插入或者更新草稿
     */
    public synchronized void insertOrUpdate(String uin, String bid, String chapterId, String replyId, String draft,
                                            Date lastModifyTime) {
        SQLiteDatabase sqdb = null;
        Cursor cursor = null;
        try
        {
            sqdb = dbHelper.getDatabase();
            ContentValues values = new ContentValues();
            values.put("uin", uin);
            values.put("bid", bid);
            values.put("chapterid", chapterId);
            values.put("replyid", replyId);
            values.put("draft", draft);
            // A null lastModifyTime makes format throw, which the catch logs, so nothing is
            // written.
            values.put("last_modify", formatDate(lastModifyTime));
            String where = "uin = ? AND bid = ? AND chapterid = ? AND replyid = ?";

            // The same where clause and args drive both the existence check and the update, so the
            // update targets exactly the rows that were found.
            String[] args = new String[] { uin, bid, chapterId, replyId };
            cursor = sqdb.query("chaptercommentdraft", null,
                    where, args, null, null, null);

            // If any row matches (even several), all of them are updated; only when none match is
            // a new row inserted.
            if (cursor != null && cursor.getCount() > 0) {
                sqdb.update("chaptercommentdraft", values, where,
                        args);
            } else {
                sqdb.insert("chaptercommentdraft", null, values);
            }
        } catch (Exception e) {
            Logger.e("DBHandler", "chaptercommentdraft insertOrUpdate with exception : " + e.getMessage());
        } finally {
            closeCursor(cursor);
            closeHelper(dbHelper);
        }
    }

    /**
     * 读取本章的草稿
     */
    public synchronized List<ChapterCommentDraft> queryCurrentChapter(String uin, String bid, String chapterId) {
        // Rows are added as they are read, so the caller gets an empty list when nothing matches
        // and the rows read so far if an exception occurs; the result is never null.
        List<ChapterCommentDraft> result = new ArrayList<ChapterCommentDraft>();
        SQLiteDatabase sqdb = null;
        Cursor cursor = null;
        try
        {
            sqdb = dbHelper.getDatabase();
            cursor = sqdb.query("chaptercommentdraft",
                    new String[]{"uin",
                            "bid",
                            "chapterid",
                            "replyid",
                            "draft",
                            "last_modify", },
                    "uin = ? AND bid = ? AND chapterid = ?",
                    new String[]{uin, bid, chapterId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ChapterCommentDraft obj = new ChapterCommentDraft();
                    obj.uin = cursor.getString(cursor.getColumnIndex("uin"));
                    obj.bid = cursor.getString(cursor.getColumnIndex("bid"));
                    obj.chapterId = cursor.getString(cursor.getColumnIndex("chapterid"));
                    obj.replyId = cursor.getString(cursor.getColumnIndex("replyid"));
                    obj.draft = cursor.getString(cursor.getColumnIndex("draft"));
                    // lastModifyTime is null when the stored text does not parse.
                    obj.lastModifyTime = parseDate(cursor.getString(cursor.getColumnIndex("last_modify")));
                    result.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.e("DBHandler", "chaptercommentdraft queryCurrentChapter with exception : " + e.getMessage());
        } finally {
            closeCursor(cursor);
            closeHelper(dbHelper);
        }
        return result;
    }

    /**
     * 删除草稿
     */
    public synchronized void deleteDraft(String uin, String bid, String chapterId, String replyId) {
        SQLiteDatabase sqdb = null;
        try
        {
            sqdb = dbHelper.getDatabase();
            String where = "uin = ? AND bid = ? AND chapterid = ? AND replyid = ?";
            String[] args = new String[] { uin, bid, chapterId, replyId };
            // Deletes every row with the four keys; if none match, nothing changes.
            sqdb.delete("chaptercommentdraft", where,
                    args);
        } catch (Exception e) {
            Logger.e("DBHandler", "chaptercommentdraft delete with exception : " + e.getMessage());
        } finally {
            closeHelper(dbHelper);
        }
    }

    public final Date parseDate(String time) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            Logger.e("DBHandler", e.getMessage());
        }
        return date;
    }

    public final String formatDate(Date date){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return df.format(date);
    }

    /**
     * db is still null if getDatabase failed; the call is also made when no transaction was
     * started, and any resulting exception is ignored.
     */
    public final void endTransactionQuietly(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each public method closes the helper when it finishes, so every call opens the database
     * again through getDatabase.
     */
    public final void closeHelper(DatabaseHelper dbHelper){
        if (dbHelper != null) {
            try {
                dbHelper.closeDatabase();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null and already-closed cursors are skipped, and any exception from close is ignored.
     */
    public final void closeCursor(Cursor cursor){
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception localObject8) {
        }
    }
}
