package com.qq.reader.common.db.handle;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.qq.reader.cservice.onlineread.OnlineTag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DbConstants;

/**
 * The reading records of online books (OnlineTag), one per book id, in the reader's database,
 * and the folder of each book's downloaded chapter files ("<online dir>/<book id>/<n>.qct").
 */
public class OnlineTagHandle {

    public static final String TABLE = "online_tag";
    public static OnlineTagHandle instance;

    public final DatabaseHelper dbHelper;

    public OnlineTagHandle(String dbPath) {
        dbHelper = new DatabaseHelper(dbPath, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (book_id TEXT PRIMARY KEY, operation_time INTEGER, tag BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized OnlineTagHandle getInstance() {
        if (instance == null) {
            instance = new OnlineTagHandle(DbConstants.dataDir + "/onlinetag.db");
        }
        return instance;
    }

    public static String getBookDir(String bookId) {
        return DbConstants.onlineDir + bookId;
    }

    public static String getChapterFileDir(String bookId) {
        return getBookDir(bookId);
    }

    /** The file of chapter chapterIndex (counted from 1) of the book. */
    public static String getChapterFilePath(String bookId, int chapterIndex) {
        return getChapterFileDir(bookId) + File.separator + chapterIndex + ".qct";
    }

    /** The file of the chapter the record stands in. */
    public File getTagFile(OnlineTag tag) {
        return new File(getChapterFilePath(tag.getBookId(), tag.getCurChapterId()));
    }

    public static byte[] toBytes(OnlineTag tag) {
        Parcel p = Parcel.obtain();
        try {
            tag.writeToParcel(p, 0);
            return p.marshall();
        } finally {
            p.recycle();
        }
    }

    public static OnlineTag fromBytes(byte[] bytes) {
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return new OnlineTag(p);
        } finally {
            p.recycle();
        }
    }

    public synchronized OnlineTag getTag(String bookId) {
        if (bookId == null) {
            return null;
        }
        try (Cursor c = dbHelper.getDatabase().query(TABLE, new String[]{"tag"}, "book_id = ?",
                new String[]{bookId}, null, null, null)) {
            return c.moveToFirst() ? fromBytes(c.getBlob(0)) : null;
        }
    }

    public OnlineTag getOnlineTag(String bookId) {
        return getTag(bookId);
    }

    public synchronized boolean saveTag(OnlineTag tag) {
        if (tag == null || tag.getBookId() == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("book_id", tag.getBookId());
        values.put("operation_time", tag.getOperationTime());
        values.put("tag", toBytes(tag));
        return dbHelper.getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean saveOnlineTag(OnlineTag tag) {
        return saveTag(tag);
    }

    public synchronized void deleteTag(String bookId) {
        dbHelper.getDatabase().delete(TABLE, "book_id = ?", new String[]{bookId});
    }

    public synchronized void delete(OnlineTag tag) {
        if (tag != null) {
            deleteTag(tag.getBookId());
        }
    }

    /** The record of the book read last (most recently saved), or null. */
    public synchronized OnlineTag getCurrentTag(boolean onlyOpened) {
        List<OnlineTag> tags = getAllTags();
        return tags.isEmpty() ? null : tags.get(0);
    }

    /** The record whose chapter files are at path (a book's folder or one of its files), or null. */
    public synchronized OnlineTag getTagByPath(String path) {
        if (path == null) {
            return null;
        }
        for (OnlineTag tag : getAllTags()) {
            String dir = getBookDir(tag.getBookId());
            if (path.equals(tag.getBookId()) || path.equals(dir) || path.startsWith(dir + File.separator)) {
                return tag;
            }
        }
        return null;
    }

    /** The folder the book's chapter files are kept in. */
    public File getBookFile(String bookId) {
        return new File(getBookDir(bookId));
    }

    /** Clears the book's "read to the end" state (read state 0). */
    public synchronized void resetReadState(String bookId) {
        OnlineTag tag = getTag(bookId);
        if (tag != null) {
            tag.setReadState(0);
            saveTag(tag);
        }
    }

    /** All records, the last used first. */
    public synchronized List<OnlineTag> getAllTags() {
        List<OnlineTag> tags = new ArrayList<OnlineTag>();
        try (Cursor c = dbHelper.getDatabase().query(TABLE, new String[]{"tag"}, null, null, null, null,
                "operation_time DESC")) {
            while (c.moveToNext()) {
                tags.add(fromBytes(c.getBlob(0)));
            }
        }
        return tags;
    }
}
