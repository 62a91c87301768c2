/*
 * Stores per-key text drafts in a SQLite database of five identically shaped tables (key, draft,
 * last_modify) and keeps an in-memory cache for each table. The DraftHandler singleton runs
 * synchronized row operations (upsert, single-row and all-row queries, delete), closing the cursor
 * and releasing the helper after every call. A QueryBuilder built with a table name owns a
 * key-to-row map; its writes change the map at once and hand the matching database work to
 * ReaderTaskExecutor as a ReaderDBTask. The static helpers wrap a QueryBuilder for callers and
 * TextViews, and a save only takes effect after a cached read has set queried.
 */
package com.qq.reader.common.db.handle;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.component.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountAwareComponent;
import unnamed.AppConfig;
import unnamed.DatabaseHelper;
import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;

/**
 * Singleton around the draft database helper; release() clears the shared instance, so the next
 * getInstance builds a new handler with a new helper.
 */
public class DraftHandler extends AccountAwareComponent {
    /**
     * Volatile so that the unlocked check in getInstance never sees a handler that is only partly
     * constructed.
     */
    public static volatile DraftHandler instance;
    public DatabaseHelper dbHelper;
    private static final String TAG = "DraftHandler";

    public DraftHandler() {
        // Version 2 must match the upgrade branch in onUpgrade.
        dbHelper = new DraftDatabaseHelper(AppConfig.DRAFT_DB, null, 2);
    }

    /**
     * Double-checked locking: the first check skips the lock on the common path, and the second
     * check inside the lock stops two threads that both saw null from each building a handler.
     */
    public static DraftHandler getInstance() {
        if (instance == null) {
            synchronized (DraftHandler.class) {
                if (instance == null) {
                    instance = new DraftHandler();
                }
            }
        }
        return instance;
    }

    /**
     * onCreate builds all five tables on a fresh install. onUpgrade from version 1 adds only
     * paragraph_comment, and any other old version gets no change.
     */
    public class DraftDatabaseHelper extends DatabaseHelper {

        public DraftDatabaseHelper(String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(buildCreateTableSql("chapter_comment"));
            db.execSQL(buildCreateTableSql("audio_question_detail"));
            db.execSQL(buildCreateTableSql("book_list"));
            db.execSQL(buildCreateTableSql("book_comment_detail"));
            createParagraphCommentTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if(oldVersion == 1){
                createParagraphCommentTable(db);
            }
        }
    }

    /**
     * Every draft table shares this schema. "if not exists" makes a repeated creation harmless.
     * The table name is joined straight into the SQL, so it must be a plain identifier, e.g.
     * "book_list".
     */
    public final String buildCreateTableSql(final String tableName) {
        return "create table if not exists " + tableName + " (_id integer primary key autoincrement,key text,draft text,last_modify text);";
    }

    public final void createParagraphCommentTable(SQLiteDatabase db) {
        db.execSQL(buildCreateTableSql("paragraph_comment"));
    }

    /**
     * Upsert by key: look for an existing row, then update it or insert a new one. An empty table,
     * key or draft returns without writing, so clearing a draft has to go through deleteDraftRow.
     * Errors are logged and swallowed, and the caller is not told.
     */
    public final synchronized void saveOrUpdateDraft(final String tableName, final String key, String draft) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(key) || TextUtils.isEmpty(draft)) {
            return;
        }
        Cursor c = null;
        try {
            SQLiteDatabase db = dbHelper.getDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("draft", draft);
            // last_modify is stored as text in the "yyyy-MM-dd HH:mm:ss" pattern that parseDate
            // reads back.
            contentValues.put("last_modify", formatDate(new Date()));
            String[] params = new String[]{key};
            c = db.query(tableName, null, "key = ?", params, null, null, null);
            // Any matching row means the key exists, and the update then rewrites every row with
            // that key.
            if (c != null && c.getCount() > 0)
                db.update(tableName, contentValues, "key = ?", params);
            else
                db.insert(tableName, null, contentValues);
        } catch (Exception e) {
            Logger.e(TAG, tableName + " insertOrUpdate with exception : " + e.getMessage());
        } finally {
            closeCursor(c);//关闭cursor释放资源
            closeDatabase(dbHelper);//释放数据库连接
        }
    }

    /**
     * Returns the first row for the key, or null when the table name is empty, no row matches or
     * the query fails. The result carries only key and draft; its tableName stays null.
     */
    public final synchronized QueryBuilder queryDraftRow(final String tableName, final String key) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        Cursor c = null;
        try {
            c = dbHelper.getDatabase().query(tableName, new String[]{"key", "draft", "draft", "last_modify"},
                    "key = ?", new String[]{key}, null, null, null);
            if (c != null && c.moveToFirst()) {
                QueryBuilder q = new QueryBuilder();
                q.key = c.getString(c.getColumnIndex("key"));
                q.draft = c.getString(c.getColumnIndex("draft"));
                String lastModify = c.getString(c.getColumnIndex("last_modify"));
                parseDate(lastModify);
                return q;
            }
        } catch (Exception e) {
            Logger.e(TAG, tableName + " query with exception : " + e.getMessage());
        } finally {
            closeCursor(c);
            closeDatabase(dbHelper);
        }
        return null;
    }

    /**
     * Returns null only for an empty table name. No rows or a failed query give an empty list, and
     * rows come back in the query's order, since no ordering is given.
     */
    public final synchronized List<QueryBuilder> queryDraftRows(final String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        Cursor c = null;
        final List<QueryBuilder> qs = new ArrayList<QueryBuilder>();
        try {
            c = dbHelper.getDatabase().query(tableName, new String[]{"key", "draft", "draft", "last_modify"},
                    null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    QueryBuilder q = new QueryBuilder();
                    q.key = c.getString(c.getColumnIndex("key"));
                    q.draft = c.getString(c.getColumnIndex("draft"));
                    String lastModify = c.getString(c.getColumnIndex("last_modify"));
                    parseDate(lastModify);
                    qs.add(q);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Logger.e(TAG, tableName + " query with exception : " + e.getMessage());
        } finally {
            closeCursor(c);
            closeDatabase(dbHelper);
        }
        return qs;
    }

    /**
     * Deletes every row with the key; an unknown key deletes nothing and raises no error.
     */
    public final synchronized void deleteDraftRow(final String tableName, final String key) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            dbHelper.getDatabase().delete(tableName, "key = ?", new String[]{key});
        } catch (Exception e) {
            Logger.e(TAG, tableName + " delete with exception : " + e.getMessage());
        } finally {
            closeDatabase(dbHelper);
        }
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe, and these
     * methods run on executor threads as well as the caller's thread.
     */
    public final String formatDate(Date date) {
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return df.format(date);
    }

    /**
     * Text that does not match the pattern is logged and gives null.
     */
    public final Date parseDate(String str) {
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = df.parse(str);
        } catch (ParseException e) {
            Logger.e(TAG, e.getMessage());
        }
        return date;
    }


    /**
     * Close errors are swallowed so that the finally blocks always go on to release the database.
     */
    public final void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called after every operation, so each call reopens the database through getDatabase; release
     * errors are ignored.
     */
    public final void closeDatabase(DatabaseHelper databaseHelper) {
        try {
            if (databaseHelper != null) {
                databaseHelper.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Serves two roles: a plain row value (key, draft) returned by queries, and, when built with a
     * table name, the cache and write path for that table.
     */
    public static class QueryBuilder {

        /**
         * Maps key to row object. It is synchronized because loadAllDrafts clears and refills it
         * on an executor thread while other threads read it.
         */
        public volatile Map<String, QueryBuilder> drafts = Collections.synchronizedMap(new HashMap<String, QueryBuilder>());//内存中缓存的草稿
        /**
         * Set by every getCachedDraft and cleared by every setDraft, so each save must follow its
         * own read.
         */
        public boolean queried;

        public String key;
        public String draft;
        public String tableName;

        public QueryBuilder() {
        }

        /**
         * Rejects a null or empty table name with IllegalArgumentException; the name is assigned
         * before the check.
         */
        public QueryBuilder(String tableName) {
            this.tableName = tableName;
            if (TextUtils.isEmpty(tableName)) {
                throw new IllegalArgumentException("\u6307\u5b9a\u8981\u67e5\u8be2\u7684\u8349\u7a3f\u6570\u636e\u5e93\u8868\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            }
        }

        //根据key清除内存中的草稿缓存，并删除数据库中的该条草稿
        public final void removeCachedDraft(final String key) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The database row is deleted whether or not the key was loaded into the cache.
            drafts.remove(key);
            //直接删除草稿
            ReaderDBTask readerDBTask = new ReaderDBTask() {
                public final void run() {
                    DraftHandler.getInstance().deleteDraftRow(tableName, key);
                }
            };
            // The key leaves the map before the delete is posted, so getCachedDraft returns null
            // at once, whenever the delete itself runs.
            ReaderTaskExecutor.getInstance().execute(readerDBTask);
            Logger.d(TAG, "\u76f4\u63a5\u5220\u9664\u8349\u7a3f\u6210\u529f---> " + key + " : " + draft);
        }

        //从内存中缓存的草稿中取一条，不做草稿内容更新
        public final String getCachedDraft(final String key) {
            queried = true;//查询过草稿，再次保存才能更新内存中的草稿缓存，保存草稿时再设为false
            // queried is set before this check, so even a call with an empty key arms the next
            // setDraft.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            QueryBuilder draftTemp = drafts.get(key);
            return draftTemp != null ? draftTemp.draft : null;
        }

        //从内存中缓存的草稿中取一条，若取不到就从数据库中取，并加入缓存（不做草稿内容更新）
        public final String loadDraftIfMissing(final String key) {
            // Unlike getCachedDraft, an empty key gives "" here. A missing or empty cached draft
            // triggers a synchronous query on the calling thread, and a found row is put into the
            // map.
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            String draftTemp = getCachedDraft(key);
            if (TextUtils.isEmpty(draftTemp)) {
                QueryBuilder q = DraftHandler.getInstance().queryDraftRow(tableName, key);
                if (q != null) {
                    drafts.put(key, q);
                    draftTemp = q.draft;
                }
            }
            return draftTemp;
        }

        //加载当前表所有草稿进缓存
        public final void loadAllDrafts() {
            // The map is cleared on the executor thread before the query, so readers may see an
            // empty cache until the refill ends. Message 6000022 goes to the main looper only when
            // at least one row loaded; zero rows post nothing.
            ReaderDBTask readerDBTask = new ReaderDBTask() {
                public final void run() {
                    drafts.clear();
                    List<QueryBuilder> qs = DraftHandler.getInstance().queryDraftRows(tableName);
                    if (qs != null && !qs.isEmpty()) {
                        for (QueryBuilder q : qs) {
                            drafts.put(q.key, q);
                        }
                        Logger.d(TAG, "\u67e5\u8be2\u8349\u7a3f\u6210\u529f---> " + qs.size() + "\u6761");
                        new Handler(Looper.getMainLooper()).sendEmptyMessage(6000022);
                    }
                }
            };
            ReaderTaskExecutor.getInstance().execute(readerDBTask);
        }

        //设置草稿，维护草稿；直接草稿保存到数据库，有草稿更新缓存
        public final void setDraft(final String key, String draft) {
            // Without a prior cached read (getCachedDraft, loadDraftIfMissing or restoreDraft)
            // this returns at once. The flag is cleared even when the key then proves empty.
            if (!queried) return;//先查询过，才能更新缓存草稿
            queried = false;
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The trimmed text picks the case. Cached "hello" with new "  hello " gives "hello":
            // equal, so nothing is written. New "   " gives "": the cache entry and row are
            // removed. No cache entry and "" does nothing.
            final String draftTemp = draft != null ? draft.trim() : "";
            QueryBuilder q = drafts.get(key);
            if (q != null) {//更新数据库的草稿，在原缓存数据上更新
                if (TextUtils.isEmpty(draftTemp)) {
                    drafts.remove(key);
                    //直接删除草稿
                    ReaderDBTask readerDBTask = new ReaderDBTask() {
                        public final void run() {
                            DraftHandler.getInstance().deleteDraftRow(tableName, key);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(readerDBTask);
                    Logger.d(TAG, "\u5220\u9664\u8349\u7a3f\u6210\u529f---> " + key);
                } else if (!TextUtils.equals(q.draft, draftTemp)) {//草稿未修改则不做更新，若更新则更新数据库
                    // The cached object is changed in place, so the map shows the new text before
                    // the database write runs.
                    q.draft = draftTemp;//当前更新缓存草稿
                    ReaderDBTask readerDBTask = new ReaderDBTask() {
                        public final void run() {
                            DraftHandler.getInstance().saveOrUpdateDraft(tableName, key, draftTemp);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(readerDBTask);
                    Logger.d(TAG, "\u66f4\u65b0\u8349\u7a3f\u6210\u529f---> " + key + " : " + draftTemp);
                } else {
                    Logger.d(TAG, "\u8349\u7a3f\u65e0\u66f4\u65b0\u4e0d\u64cd\u4f5c---> " + key + " : " + draftTemp);
                }

            } else {//若未发现缓存，草稿为空则不作操作，否则新增草稿
                if (TextUtils.isEmpty(draftTemp)) {
                    // do nothing
                } else {//重新生成缓存，并更新数据库
                    // The save goes through the upsert because a row may exist on disk for a key
                    // that was never loaded into the cache.
                    q = new QueryBuilder();
                    q.key = key;
                    q.draft = draftTemp;
                    new Date();
                    drafts.put(key, q);
                    ReaderDBTask readerDBTask = new ReaderDBTask() {
                        public final void run() {
                            DraftHandler.getInstance().saveOrUpdateDraft(tableName, key, draftTemp);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(readerDBTask);
                    Logger.d(TAG, "\u65b0\u589e\u8349\u7a3f\u6210\u529f---> " + key + " : " + draftTemp);
                }
            }
        }

    }

    /**
     * The static helpers return quietly for a null builder.
     */
    public static void removeDraft(QueryBuilder q, final String key) {
        if (q == null) return;
        q.removeCachedDraft(key);
    }

    public static void loadDrafts(QueryBuilder q) {
        if (q == null) return;
        q.loadAllDrafts();
    }

    /**
     * Always trims, and gives "" for a null builder or when neither the cache nor the database has
     * the key.
     */
    public static String getDraft(QueryBuilder q, final String key) {
        if (q == null) return "";
        String draft = q.loadDraftIfMissing(key);
        return draft != null ? draft.trim() : "";
    }

    /**
     * Fills only an empty field, so typed text is never overwritten. It reads the cache alone, not
     * the database, so drafts must be loaded first, e.g. with loadDrafts. The read also arms the
     * next save, and the cursor index is the trimmed draft's length.
     */
    public static void restoreDraft(QueryBuilder q, TextView editText, String key) {
        if (editText == null || q == null) return;
        if (!TextUtils.isEmpty(editText.getText())) {
            return;
        }
        String draftCache = q.getCachedDraft(key);
        String draftTemp = draftCache != null ? draftCache.trim() : "";
        if (!TextUtils.isEmpty(draftTemp)) {
            CharSequence text = TextFormatter.format(ReaderApplication.getContext(), draftTemp, editText.getTextSize());
            editText.setText(text);
            if (editText.getEditableText() != null)//光标移动至文本末尾
                Selection.setSelection(editText.getEditableText(), draftTemp.length());
            Logger.d(TAG, "\u6062\u590d\u8349\u7a3f\u6210\u529f---> " + key + " : " + draftTemp);
        }
    }

    /**
     * Empty field text reaches setDraft as "", which removes any cached draft for the key.
     */
    public static void saveDraftFromView(QueryBuilder q, TextView editText, String key) {
        if (editText == null || q == null) return;
        saveDraft(q, editText.getText().toString(), key);
    }

    /**
     * 保存草稿：内容为空时删除已有草稿，否则新增或更新草稿并存入数据库
     *
     * @param q
     * @param draft
     * @param key
     */
    public static void saveDraft(QueryBuilder q, String draft, final String key) {
        // A null draft returns before setDraft, so the queried flag stays set for a later save.
        if (draft == null || q == null) return;
        q.setDraft(key, draft.trim());
    }

    @Override
    public void release() {
        // Takes the same class lock as getInstance. Code that already holds the old handler keeps
        // using it; only later getInstance calls get a new one.
        synchronized (DraftHandler.class) {
            instance = null;
        }
    }
}
