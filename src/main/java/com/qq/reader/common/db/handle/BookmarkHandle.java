package com.qq.reader.common.db.handle;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DbConstants;

/**
 * The reader's marks, in its database: a shelf record per book (keyed by the book's file path,
 * or its net id for an online book) with where it was read to; the bookmarks the user set in a
 * book; and the chapter marks found when a text book was split into chapters.
 */
public class BookmarkHandle {

    public static BookmarkHandle instance;

    public final DatabaseHelper dbHelper;

    public BookmarkHandle(String dbPath) {
        dbHelper = new DatabaseHelper(dbPath, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE shelf_mark (id TEXT PRIMARY KEY, book_id INTEGER, operate_time INTEGER,"
                        + " data BLOB)");
                db.execSQL("CREATE TABLE user_mark (book_key TEXT, chapter_id INTEGER, start_point INTEGER, data BLOB,"
                        + " PRIMARY KEY (book_key, chapter_id, start_point))");
                db.execSQL("CREATE TABLE chapter_mark (book_key TEXT PRIMARY KEY, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized BookmarkHandle getInstance() {
        if (instance == null) {
            instance = new BookmarkHandle(DbConstants.dataDir + "/bookmark.db");
        }
        return instance;
    }

    /** Empties the marks' database: its tables dropped and made anew. */
    public synchronized void resetDatabase() {
        SQLiteDatabase db = dbHelper.getDatabase();
        db.execSQL("DROP TABLE IF EXISTS shelf_mark");
        db.execSQL("DROP TABLE IF EXISTS user_mark");
        db.execSQL("DROP TABLE IF EXISTS chapter_mark");
        dbHelper.onCreate(db);
    }

    public static synchronized void resetInstance() {
        if (instance != null) {
            instance.dbHelper.release();
        }
        instance = null;
    }

    public static byte[] toBytes(Object o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object fromBytes(byte[] b) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public SQLiteDatabase db() {
        return dbHelper.getDatabase();
    }

    /** How many books the shelf holds. */
    public synchronized int getBookCount() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db(), "shelf_mark");
    }

    public Mark queryOne(String selection, String... args) {
        try (Cursor c = db().query("shelf_mark", new String[]{"data"}, selection, args, null, null,
                "operate_time DESC")) {
            return c.moveToFirst() ? (Mark) fromBytes(c.getBlob(0)) : null;
        }
    }

    // ---- shelf records

    /** Saves (or replaces) the book's shelf record. */
    public synchronized boolean saveMark(Mark mark, boolean updateTime) {
        if (mark == null || mark.getId() == null) {
            return false;
        }
        if (updateTime) {
            mark.setOperateTime(System.currentTimeMillis());
        }
        ContentValues v = new ContentValues();
        v.put("id", mark.getId());
        v.put("book_id", mark.getBookId());
        v.put("operate_time", mark.getOperateTime());
        v.put("data", toBytes(mark));
        return db().insertWithOnConflict("shelf_mark", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** The shelf record of the book at path. */
    public synchronized Mark getMarkByPath(String path, boolean isLocalPath) {
        return path == null ? null : queryOne("id = ?", path);
    }

    public synchronized Mark getMarkById(String id, boolean isLocal) {
        return id == null ? null : queryOne("id = ?", id);
    }

    /** The shelf record of the online book with net id bookId. */
    public synchronized Mark getMarkByBookId(String bookId, boolean onlineOnly) {
        if (bookId == null) {
            return null;
        }
        Mark m = queryOne("id = ?", bookId);
        if (m != null) {
            return m;
        }
        try {
            return queryOne("book_id = ?", String.valueOf(Long.parseLong(bookId)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Mark getMarkByBookId(String bookId) {
        return getMarkByBookId(bookId, false);
    }

    public Mark getMarkByBookId(long bookId) {
        return getMarkByBookId(String.valueOf(bookId), false);
    }

    /** The book's name on its shelf record, or null. */
    public String getBookName(String bookId) {
        Mark m = getMarkByBookId(bookId, false);
        return m == null ? null : m.getBookName();
    }

    /** Renames the book on its shelf record. */
    public synchronized boolean updateBookName(String bookId, String bookName) {
        Mark m = getMarkByBookId(bookId, false);
        if (m == null) {
            return false;
        }
        m.setBookName(bookName);
        return saveMark(m, false);
    }

    /** Moves the book (record id) into the shelf category categoryId. */
    public synchronized boolean updateCategory(String id, int categoryId) {
        Mark m = getMarkById(id, false);
        if (m == null) {
            return false;
        }
        m.setCategoryID(categoryId);
        return saveMark(m, false);
    }

    /** Private reading on (1) or off (0) for the book. */
    public synchronized boolean updatePrivateProperty(String bookId, int property) {
        Mark m = getMarkByBookId(bookId, false);
        if (m == null) {
            return false;
        }
        m.setPrivateProperty(property);
        return saveMark(m, false);
    }

    /** Marks the record as (not) changed since the book was last read. */
    public synchronized boolean updateMarkState(String id, boolean changed) {
        Mark m = getMarkById(id, false);
        if (m == null) {
            return false;
        }
        m.setHasNewContent(changed);
        return saveMark(m, false);
    }

    /** The online book bookId was downloaded to path: its record is kept under the file. */
    public synchronized boolean bindBookPath(long bookId, String path) {
        Mark m = getMarkByBookId(bookId);
        if (m == null || path == null || path.equals(m.getId())) {
            return false;
        }
        deleteMark(m.getId());
        m.setId(path);
        return saveMark(m, false);
    }

    /** Removes the record of the book at path, and its bookmarks and chapters with marks. */
    public synchronized boolean deleteByPath(String path, boolean alsoMarks) {
        boolean deleted = deleteMark(path);
        deleteChapterMarks(path, alsoMarks);
        return deleted;
    }

    /** Removes the bookmarks and chapter marks of the book (net id bookId, file path). */
    public synchronized void deleteRelatedMarks(long bookId, String path) {
        db().delete("user_mark", "book_key = ? OR book_key = ?", new String[]{String.valueOf(bookId), path});
        db().delete("chapter_mark", "book_key = ?", new String[]{path});
    }

    /** The bookmarks of the book, by its net id when it has one, else its path. */
    public List<Mark> getUserMarks(long bookId, String path) {
        return new ArrayList<Mark>(java.util.Arrays.asList(getMarks(bookId > 0 ? String.valueOf(bookId) : path)));
    }

    public synchronized boolean deleteMark(String id) {
        return db().delete("shelf_mark", "id = ?", new String[]{id}) > 0;
    }

    public synchronized List<Mark> getAllMarks() {
        List<Mark> marks = new ArrayList<Mark>();
        try (Cursor c = db().query("shelf_mark", new String[]{"data"}, null, null, null, null,
                "operate_time DESC")) {
            while (c.moveToNext()) {
                Mark m = (Mark) fromBytes(c.getBlob(0));
                if (m != null) {
                    marks.add(m);
                }
            }
        }
        return marks;
    }

    // ---- bookmarks the user set

    public static String bookKey(Mark mark) {
        return mark.getBookId() > 0 ? String.valueOf(mark.getBookId()) : mark.getId();
    }

    public synchronized boolean addMark(UserMark mark) {
        ContentValues v = new ContentValues();
        v.put("book_key", bookKey(mark));
        v.put("chapter_id", mark.getChapterId());
        v.put("start_point", mark.getStartPoint());
        v.put("data", toBytes(mark));
        return db().insertWithOnConflict("user_mark", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean add(UserMark mark) {
        return addMark(mark);
    }

    public synchronized boolean delete(UserMark mark) {
        return db().delete("user_mark", "book_key = ? AND chapter_id = ? AND start_point = ?",
                new String[]{bookKey(mark), String.valueOf(mark.getChapterId()), String.valueOf(mark.getStartPoint())}) > 0;
    }

    public synchronized boolean contains(UserMark mark) {
        try (Cursor c = db().query("user_mark", new String[]{"start_point"}, "book_key = ? AND chapter_id = ? AND start_point = ?",
                new String[]{bookKey(mark), String.valueOf(mark.getChapterId()), String.valueOf(mark.getStartPoint())}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** The bookmarks of the book (its path, or net id), in reading order. */
    public synchronized Mark[] getMarks(String bookKey) {
        List<Mark> marks = new ArrayList<Mark>();
        try (Cursor c = db().query("user_mark", new String[]{"data"}, "book_key = ?", new String[]{bookKey},
                null, null, "chapter_id ASC, start_point ASC")) {
            while (c.moveToNext()) {
                Mark m = (Mark) fromBytes(c.getBlob(0));
                if (m != null) {
                    marks.add(m);
                }
            }
        }
        return marks.toArray(new Mark[0]);
    }

    // ---- chapter marks of a split text book

    public synchronized Mark[] getChapterMarks(String bookPath) {
        try (Cursor c = db().query("chapter_mark", new String[]{"data"}, "book_key = ?", new String[]{bookPath},
                null, null, null)) {
            return c.moveToFirst() ? (Mark[]) fromBytes(c.getBlob(0)) : null;
        }
    }

    public synchronized boolean saveChapterMarks(String bookPath, Mark[] marks, boolean replace) {
        ContentValues v = new ContentValues();
        v.put("book_key", bookPath);
        v.put("data", toBytes(marks));
        return db().insertWithOnConflict("chapter_mark", null, v, replace ? SQLiteDatabase.CONFLICT_REPLACE
                : SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public synchronized void deleteChapterMarks(String bookPath, boolean alsoBookmarks) {
        db().delete("chapter_mark", "book_key = ?", new String[]{bookPath});
        if (alsoBookmarks) {
            db().delete("user_mark", "book_key = ?", new String[]{bookPath});
        }
    }
}
