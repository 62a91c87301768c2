/*
 * Keeps a per-book comment state in its own SQLite file and hands it back as a map. A single store
 * is made lazily by getInstance, and the update and loadAll methods are synchronized on it, so a
 * write and a full read never run at the same time through this store. update writes one whole row
 * keyed by book id; loadAll reads all rows back in table column order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * The comment state of each shelf book (comment count last seen, new comments, reading progress,
 * sign status), one row per book id, in the reader's database; the comment square's shelf tab
 * compares the server's counts with it.
 */
public class CommentBookStore {

    public static final String TABLE = "comment_book";
    public static CommentBookStore instance;

    public final DatabaseHelper dbHelper;

    public CommentBookStore(String dbPath) {
        // Schema version 1; onCreate makes the table only when the database is first created.
        dbHelper = new DatabaseHelper(dbPath, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // book_id is the primary key, so update's replace overwrites the row for an id
                // rather than adding a second one. The column order here is the order loadAll
                // reads by index 0 to 4.
                db.execSQL("CREATE TABLE " + TABLE + " (book_id INTEGER PRIMARY KEY, comment_count INTEGER,"
                        + " new_comment_count INTEGER, progress TEXT, sign_status INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized CommentBookStore getInstance() {
        if (instance == null) {
            // Made on the first call only; the synchronized method keeps two first calls from
            // making two stores over the same file.
            instance = new CommentBookStore(DbConstants.dataDir + "/commentbook.db");
        }
        return instance;
    }

    /** Writes the book's state, replacing the row it had. */
    public synchronized void update(String bookId, int commentCount, int newCommentCount, String progress, int signStatus) {
        ContentValues values = new ContentValues();
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id, and
        // then nothing is written. For example, "12345" is stored as 12345.
        values.put("book_id", Long.parseLong(bookId));
        values.put("comment_count", commentCount);
        values.put("new_comment_count", newCommentCount);
        values.put("progress", progress);
        values.put("sign_status", signStatus);
        // replace drops any row with this book_id and inserts the new one, so all five columns are
        // overwritten and never merged with old values.
        dbHelper.getDatabase().replace(TABLE, null, values);
    }

    /** Every stored book's state, by book id. */
    public synchronized HashMap<Long, BookState> loadAll() {
        HashMap<Long, BookState> states = new HashMap<Long, BookState>();
        // All-null arguments select every column of every row, in table column order, which the
        // index-based reads below rely on.
        Cursor cursor = dbHelper.getDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                BookState state = new BookState(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getInt(4));
                states.put(state.bookId, state);
            }
        } finally {
            // Closed even when reading a row throws.
            cursor.close();
        }
        return states;
    }

    /**
     * One book's stored state; its fields match the table's columns.
     */
    public static class BookState {
        public long bookId;
        public int commentCount;
        public int newCommentCount;
        public String progress;
        public int signStatus;

        public BookState() {
        }

        public BookState(long bookId, int commentCount, int newCommentCount, String progress, int signStatus) {
            this.bookId = bookId;
            this.commentCount = commentCount;
            this.newCommentCount = newCommentCount;
            this.progress = progress;
            this.signStatus = signStatus;
        }
    }
}
