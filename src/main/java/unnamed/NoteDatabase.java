/*
 * Stores notes in SQLite through one lazily made shared instance. Notes rows map to and from
 * ChapterRange objects field by field, comment records hold the server's text per note key, and
 * the sync table holds one row per book. Every instance method that touches the database is
 * synchronized, and the unsynchronized query helpers all go through synchronized queryNotes, so
 * calls on one instance run one at a time. A note is addressed by book plus server key, or by book
 * plus row id until it has a key, through the paired keyWhere and keyArgs. Comment and sync rows
 * are written by replacing on their primary key.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The local notes database: the user's notes (ranges with their words and sync state), the
 * server's comment records on them, and each book's last sync (count and time version). Books
 * without a net id keep their notes under the absolute hash of their path.
 */
public class NoteDatabase {
    public static final String NOTES = "notes";
    public static final String COMMENTS = "note_comments";
    public static final String SYNC = "note_sync";
    /**
     * Shared instance made by getDatabase; the constructor stays public, so other instances on
     * other paths can exist beside it.
     */
    public static NoteDatabase instance;

    public final DatabaseHelper dbHelper;

    public NoteDatabase(String dbPath) {
        // Schema version 1: onCreate builds the three tables, and onUpgrade leaves the schema
        // unchanged.
        dbHelper = new DatabaseHelper(dbPath, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // These columns match toValues and fromCursor name for name; _id is left to
                // SQLite's AUTOINCREMENT, which is why neither toValues nor insertNoteFull sets
                // it.
                db.execSQL("CREATE TABLE " + NOTES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER,"
                        + " ccid INTEGER, end_uuid INTEGER, range_key TEXT, location TEXT, source INTEGER,"
                        + " author TEXT, content_type INTEGER, chapter_index INTEGER, start_offset INTEGER,"
                        + " end_chapter_index INTEGER, end_offset INTEGER, comment_content TEXT,"
                        + " selected_content TEXT, note_type INTEGER, chapter_id INTEGER, end_chapter_id INTEGER,"
                        + " flag INTEGER, note_key TEXT, dirty INTEGER, committed INTEGER, status INTEGER,"
                        + " chapter_title TEXT, paragraph_offset INTEGER, start_point INTEGER, end_point INTEGER)");
                // note_key as primary key keeps one comment record per note key, which
                // saveComment's replace relies on.
                db.execSQL("CREATE TABLE " + COMMENTS + " (note_key TEXT PRIMARY KEY, book_id INTEGER,"
                        + " content TEXT, user_name TEXT)");
                // book_id as primary key gives each book one sync row; type holds 1 or 0 for
                // synced, as updateChapterSync writes it.
                db.execSQL("CREATE TABLE " + SYNC + " (book_id INTEGER PRIMARY KEY, type INTEGER, count INTEGER,"
                        + " update_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized NoteDatabase getDatabase() {
        // Created on first call under the class lock, as notes.db inside DbConstants.dataDir.
        if (instance == null) {
            instance = new NoteDatabase(DbConstants.dataDir + "/notes.db");
        }
        return instance;
    }

    /**
     * Inserts a note from loose values and returns the new row id, or -1 when SQLite refuses the
     * row; dirty and committed are stored as 1 or 0.
     */
    public synchronized long insertNoteFull(long startPoint, long endPoint, String rangeKey, String location,
            int source, String author, int contentType, int chapterIndex, long startOffset,
            int endChapterIndex, long endOffset, String commentContent, int noteType, int chapterId,
            int endChapterId, int flag, String noteKey, boolean dirty, boolean committed, int status,
            String chapterTitle) {
        ContentValues v = new ContentValues();
        v.put("start_point", startPoint);
        v.put("end_point", endPoint);
        v.put("range_key", rangeKey);
        v.put("location", location);
        v.put("source", source);
        v.put("author", author);
        v.put("content_type", contentType);
        v.put("chapter_index", chapterIndex);
        v.put("start_offset", startOffset);
        v.put("end_chapter_index", endChapterIndex);
        v.put("end_offset", endOffset);
        v.put("comment_content", commentContent);
        v.put("note_type", noteType);
        v.put("chapter_id", chapterId);
        v.put("end_chapter_id", endChapterId);
        v.put("flag", flag);
        v.put("note_key", noteKey);
        v.put("dirty", dirty ? 1 : 0);
        v.put("committed", committed ? 1 : 0);
        v.put("status", status);
        v.put("chapter_title", chapterTitle);
        return dbHelper.getDatabase().insert(NOTES, null, v);
    }

    /** All of the range's columns. */
    public static ContentValues toValues(ChapterRange n) {
        // rowId is not put, so the same values serve both insert, where SQLite assigns _id, and
        // update, where the where clause picks the row; booleans become 1 or 0, which fromCursor
        // reads back as nonzero.
        ContentValues v = new ContentValues();
        v.put("book_id", n.bookId);
        v.put("ccid", n.ccid);
        v.put("end_uuid", n.endUuid);
        v.put("range_key", n.rangeKey);
        v.put("location", n.location);
        v.put("source", n.source);
        v.put("author", n.author);
        v.put("content_type", n.contentType);
        v.put("chapter_index", n.chapterIndex);
        v.put("start_offset", n.startOffset);
        v.put("end_chapter_index", n.endChapterIndex);
        v.put("end_offset", n.endOffset);
        v.put("comment_content", n.commentContent);
        v.put("selected_content", n.selectedContent);
        v.put("note_type", n.noteType);
        v.put("chapter_id", n.chapterId);
        v.put("end_chapter_id", n.endChapterId);
        v.put("flag", n.flag);
        v.put("note_key", n.noteKey);
        v.put("dirty", n.dirty ? 1 : 0);
        v.put("committed", n.committed ? 1 : 0);
        v.put("status", n.status);
        v.put("chapter_title", n.chapterTitle);
        v.put("paragraph_offset", n.paragraphOffset);
        v.put("start_point", n.startPoint);
        v.put("end_point", n.endPoint);
        return v;
    }

    /**
     * Each column is found by name with getColumnIndexOrThrow, so the cursor must carry every
     * column, as queryNotes' null projection gives; a missing column throws
     * IllegalArgumentException.
     */
    public static ChapterRange fromCursor(Cursor c) {
        ChapterRange n = new ChapterRange();
        n.rowId = c.getLong(c.getColumnIndexOrThrow("_id"));
        n.bookId = c.getLong(c.getColumnIndexOrThrow("book_id"));
        n.ccid = c.getLong(c.getColumnIndexOrThrow("ccid"));
        n.endUuid = c.getLong(c.getColumnIndexOrThrow("end_uuid"));
        n.rangeKey = c.getString(c.getColumnIndexOrThrow("range_key"));
        n.location = c.getString(c.getColumnIndexOrThrow("location"));
        n.source = c.getInt(c.getColumnIndexOrThrow("source"));
        n.author = c.getString(c.getColumnIndexOrThrow("author"));
        n.contentType = c.getInt(c.getColumnIndexOrThrow("content_type"));
        n.chapterIndex = c.getInt(c.getColumnIndexOrThrow("chapter_index"));
        n.startOffset = c.getLong(c.getColumnIndexOrThrow("start_offset"));
        n.endChapterIndex = c.getInt(c.getColumnIndexOrThrow("end_chapter_index"));
        n.endOffset = c.getLong(c.getColumnIndexOrThrow("end_offset"));
        n.commentContent = c.getString(c.getColumnIndexOrThrow("comment_content"));
        n.selectedContent = c.getString(c.getColumnIndexOrThrow("selected_content"));
        n.noteType = c.getInt(c.getColumnIndexOrThrow("note_type"));
        n.chapterId = c.getInt(c.getColumnIndexOrThrow("chapter_id"));
        n.endChapterId = c.getInt(c.getColumnIndexOrThrow("end_chapter_id"));
        n.flag = c.getInt(c.getColumnIndexOrThrow("flag"));
        n.noteKey = c.getString(c.getColumnIndexOrThrow("note_key"));
        n.dirty = c.getInt(c.getColumnIndexOrThrow("dirty")) != 0;
        n.committed = c.getInt(c.getColumnIndexOrThrow("committed")) != 0;
        n.status = c.getInt(c.getColumnIndexOrThrow("status"));
        n.chapterTitle = c.getString(c.getColumnIndexOrThrow("chapter_title"));
        n.paragraphOffset = c.getInt(c.getColumnIndexOrThrow("paragraph_offset"));
        n.startPoint = c.getLong(c.getColumnIndexOrThrow("start_point"));
        n.endPoint = c.getLong(c.getColumnIndexOrThrow("end_point"));
        return n;
    }

    /**
     * Returns the new row id without setting it on the note; saveNote does that.
     */
    public synchronized long insertNote(ChapterRange note) {
        return dbHelper.getDatabase().insert(NOTES, null, toValues(note));
    }

    /** Rewrites the note's row; a note not stored yet is inserted and gets its row id. */
    public synchronized void saveNote(ChapterRange note) {
        // rowId 0 or below skips the update; an update counting zero rows (row 7 deleted, say)
        // falls through to an insert, so the note gets a new row id.
        if (note.rowId > 0 && dbHelper.getDatabase().update(NOTES, toValues(note), "_id = ?",
                new String[]{String.valueOf(note.rowId)}) > 0) {
            return;
        }
        // insert returns -1 on failure, which then becomes rowId, and the next save inserts again
        // since -1 is not above 0.
        note.rowId = insertNote(note);
    }

    /** The where clause of a book's note by key; a note the server has not keyed yet has none and goes by its row. */
    public static String keyWhere(String noteKey) {
        // Must be paired with keyArgs for the same noteKey so the two placeholders get the book
        // id, then the key or the row id.
        return noteKey == null ? "book_id = ? AND _id = ?" : "book_id = ? AND note_key = ?";
    }

    public static String[] keyArgs(long bookId, String noteKey, long rowId) {
        // Example: bookId 12, key null, rowId 5 gives {"12", "5"} for "book_id = ? AND _id = ?".
        return noteKey == null ? new String[]{String.valueOf(bookId), String.valueOf(rowId)}
                : new String[]{String.valueOf(bookId), noteKey};
    }

    public synchronized void updateNoteFields(long bookId, String noteKey, long rowId, String location,
            boolean committed, int flag, int status) {
        // Only these four columns change; position and text stay as stored.
        ContentValues v = new ContentValues();
        v.put("location", location);
        v.put("committed", committed ? 1 : 0);
        v.put("flag", flag);
        v.put("status", status);
        dbHelper.getDatabase().update(NOTES, v, keyWhere(noteKey), keyArgs(bookId, noteKey, rowId));
    }

    public synchronized void updateStatus(long bookId, String noteKey, long rowId, int status) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        dbHelper.getDatabase().update(NOTES, v, keyWhere(noteKey), keyArgs(bookId, noteKey, rowId));
    }

    /** Moves the note in row rowId to the book bookId and the given position. */
    public synchronized void updatePosition(long bookId, int chapterIndex, long startOffset,
            int endChapterIndex, long endOffset, String startRef, String endRef, long rowId) {
        // book_id is written too, so this can move a note to another book; the row is picked by
        // _id alone.
        ContentValues v = new ContentValues();
        v.put("book_id", bookId);
        v.put("chapter_index", chapterIndex);
        v.put("start_offset", startOffset);
        v.put("end_chapter_index", endChapterIndex);
        v.put("end_offset", endOffset);
        // An empty ref stores 0; any other text must parse as a long, so non-numeric text throws
        // NumberFormatException and a null ref NullPointerException before anything is written.
        v.put("start_point", startRef.isEmpty() ? 0 : Long.parseLong(startRef));
        v.put("end_point", endRef.isEmpty() ? 0 : Long.parseLong(endRef));
        dbHelper.getDatabase().update(NOTES, v, "_id = ?", new String[]{String.valueOf(rowId)});
    }

    public synchronized void deleteNote(long bookId, String noteKey, long rowId) {
        // Removes only the notes row; the comment record under the same key is dropped separately
        // by deleteNoteByKey.
        dbHelper.getDatabase().delete(NOTES, keyWhere(noteKey), keyArgs(bookId, noteKey, rowId));
    }

    /** Drops the server's comment record of the note. */
    public synchronized void deleteNoteByKey(String noteKey) {
        // A null key matches no comment record, since saveComment never stores one without a key.
        if (noteKey != null) {
            dbHelper.getDatabase().delete(COMMENTS, "note_key = ?", new String[]{noteKey});
        }
    }

    public synchronized void deleteNotesByBook(long bookId) {
        // Clears the book's notes but leaves its comments and sync row.
        dbHelper.getDatabase().delete(NOTES, "book_id = ?", new String[]{String.valueOf(bookId)});
    }

    public synchronized void deleteCommentsByBook(long bookId) {
        dbHelper.getDatabase().delete(COMMENTS, "book_id = ?", new String[]{String.valueOf(bookId)});
    }

    /**
     * where and args go straight to SQLite, so args must match the placeholders in number and
     * order; a null where returns every note.
     */
    public synchronized List<ChapterRange> queryNotes(String where, String... args) {
        List<ChapterRange> list = new ArrayList<>();
        // Rows come back in _id order, which under AUTOINCREMENT is insertion order;
        // try-with-resources closes the cursor even when fromCursor throws.
        try (Cursor c = dbHelper.getDatabase().query(NOTES, null, where, args, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    /** A book's notes (a local book's by its path hash). */
    public List<ChapterRange> queryNotesByBook(long bookId) {
        return queryNotes("book_id = ?", String.valueOf(bookId));
    }

    /** A book's notes made in one read type. */
    public List<ChapterRange> queryNotesWithFlag(long bookId, int readType) {
        return queryNotes("book_id = ? AND note_type = ?", String.valueOf(bookId), String.valueOf(readType));
    }

    /** The book's note with this server key. */
    public List<ChapterRange> query(long noteKey, String bookId) {
        // Arguments come key first, book second, unlike the other methods; the long key is turned
        // into text to match the TEXT note_key column.
        return queryNotes("book_id = ? AND note_key = ?", bookId, String.valueOf(noteKey));
    }

    public synchronized int countNotes(long bookId) {
        try (Cursor c = dbHelper.getDatabase().rawQuery("SELECT COUNT(*) FROM " + NOTES + " WHERE book_id = ?",
                new String[]{String.valueOf(bookId)})) {
            // COUNT(*) yields one row; the moveToFirst guard returns 0 if none comes back.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public synchronized void saveComment(ServerNoteComment comment) {
        if (comment == null || comment.noteKey == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("note_key", comment.noteKey);
        v.put("book_id", comment.bookId);
        v.put("content", comment.content);
        v.put("user_name", comment.userName);
        // Replacing on the note_key primary key overwrites an earlier record of the same note, so
        // saving it twice leaves one row.
        dbHelper.getDatabase().insertWithOnConflict(COMMENTS, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<ServerNoteComment> queryComments(long bookId) {
        List<ServerNoteComment> list = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 key, 1 content, 2 user name; the
        // book id comes from the argument, not the row.
        try (Cursor c = dbHelper.getDatabase().query(COMMENTS, new String[]{"note_key", "content", "user_name"},
                "book_id = ?", new String[]{String.valueOf(bookId)}, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new ServerNoteComment(c.getString(0), bookId, c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    /** The book's last sync: the server's note count and time version, or null before the first. */
    public synchronized PacketInfo queryPacketInfo(long bookId) {
        try (Cursor c = dbHelper.getDatabase().query(SYNC, new String[]{"type", "count", "update_time"},
                "book_id = ?", new String[]{String.valueOf(bookId)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            PacketInfo info = new PacketInfo();
            // packetId is set to the book id; the table keeps no separate packet id.
            info.packetId = bookId;
            info.type = c.getInt(0);
            info.count = c.getInt(1);
            info.updateTime = c.getLong(2);
            return info;
        }
    }

    public synchronized void updateChapterSync(long bookId, int count, long updateTime, boolean synced) {
        ContentValues v = new ContentValues();
        v.put("book_id", bookId);
        v.put("type", synced ? 1 : 0);
        v.put("count", count);
        v.put("update_time", updateTime);
        // Replace keeps one sync row per book: a second call for book 12 overwrites type, count
        // and update_time instead of adding a row.
        dbHelper.getDatabase().insertWithOnConflict(SYNC, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
