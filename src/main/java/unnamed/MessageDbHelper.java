/*
 * Stores notice messages in an SQLite table keyed by message id, each row holding a creation time,
 * the message JSON and a read flag. One lazily created instance handles all access, and every
 * method is synchronized. Saving updates an existing row in place, so its read flag survives a
 * re-save. Loading rebuilds ForwardMessageCard objects, newest first.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice messages kept on the device (table messages): saved as the message list gives them,
 * read back newest first, marked read when opened, the oldest dropped when there are too many.
 */
public class MessageDbHelper {
    public static MessageDbHelper instance;
    public final DatabaseHelper dbHelper;

    public MessageDbHelper() {
        // The database file sits under AppConfig.ROOT, and the table is created when the database
        // is first opened.
        dbHelper = new DatabaseHelper(AppConfig.ROOT + "messages.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table if not exists messages (mid integer primary key, ctime integer,"
                        + " json text, read integer default 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized MessageDbHelper getInstance() {
        if (instance == null) {
            instance = new MessageDbHelper();
        }
        return instance;
    }

    /** Keeps the messages (a message saved before keeps whether it was read). */
    public synchronized void saveMessages(List<BaseItem> items) {
        SQLiteDatabase db = dbHelper.getDatabase();
        for (BaseItem item : items) {
            ContentValues values = new ContentValues();
            values.put("ctime", item.getCreateTime());
            values.put("json", item.getJson());
            // Update runs first and insert only when no row matched. Since read is not among the
            // values, an existing row keeps its read flag and a new row starts at the column
            // default of 0.
            if (db.update("messages", values, "mid=?", new String[]{String.valueOf(item.getMessageId())}) == 0) {
                values.put("mid", item.getMessageId());
                db.insert("messages", null, values);
            }
        }
    }

    /** The messages kept, newest first; the ones not yet read are highlighted. */
    public synchronized List<BaseItem> loadMessages() {
        List<BaseItem> items = new ArrayList<>();
        Cursor cursor = dbHelper.getDatabase().query("messages", new String[]{"json", "read"}, null, null,
                null, null, "ctime desc");
        try {
            while (cursor.moveToNext()) {
                try {
                    ForwardMessageCard item = new ForwardMessageCard();
                    item.parseJson(new JSONObject(cursor.getString(0)));
                    // A read value of 0, the default for a newly saved message, marks the item
                    // highlighted.
                    item.setHighlighted(cursor.getInt(1) == 0);
                    items.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public synchronized void setMessageRead(long messageId) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        dbHelper.getDatabase().update("messages", values, "mid=?", new String[]{String.valueOf(messageId)});
    }

    public synchronized void deleteMessage(long messageId) {
        dbHelper.getDatabase().delete("messages", "mid=?", new String[]{String.valueOf(messageId)});
    }

    /** Drops the count oldest messages. */
    public synchronized void deleteOldMessages(int count) {
        // Deletes the count rows with the smallest ctime; with count 5 and 8 rows, the 3 newest
        // remain.
        dbHelper.getDatabase().execSQL("delete from messages where mid in (select mid from messages order by ctime asc limit ?)",
                new Object[]{count});
    }
}
