/*
 * Keeps a local SQLite table of world-news entries: a process-wide singleton builds an open helper
 * at schema version 3, whose create and upgrade callbacks call back into this class to create the
 * table or add the columns later versions brought in. Each read or write method takes the database
 * from the static helper, runs its statements and closes it again before returning. Failures
 * become a false result, a partial list or a silent return, while non-Exception throwables still
 * propagate. queryAll, save and saveAll are synchronized on the instance; the delete methods are
 * not. saveAll also trims the table once it holds more than 100 rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.ArrayList;
import java.util.List;

public class WorldNewsDao {
    /**
     * Static, so every WorldNewsDao constructed replaces the helper all instances use; the
     * singleton holder builds one on first use.
     */
    public static DatabaseHelper dbHelper;

    /**
     * Non-static inner class, so each helper carries its WorldNewsDao and routes schema creation
     * and upgrades to that instance's createTable and upgradeVersion.
     */
    public class WorldNewsOpenHelper extends DatabaseHelper {
        public WorldNewsOpenHelper(String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(name, factory, version);
        }

        @Override // unnamed.DatabaseHelper
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override // unnamed.DatabaseHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // newVersion is not passed on; upgradeVersion picks its steps from oldVersion alone.
            upgradeVersion(db, oldVersion);
        }
    }

    /**
     * INSTANCE is built when this holder class is first touched, which getInstance does, so the
     * DAO and its helper are created lazily.
     */
    public static class SingletonHolder {
        public static WorldNewsDao INSTANCE = new WorldNewsDao();
    }

    /**
     * The statement already includes the treasure, fid, fanscount and icons columns, so a table
     * created here needs none of the upgrade steps; "if not exists" makes a repeat call do
     * nothing.
     */
    public final void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists worldNews (world_news_id long default 0,"+
                "world_news_order_id text not null,"+
                "world_news_book_id long default 0,"+
                "world_news_book_name text not null,"+
                "world_news_comment_id text not null,"+
                "world_news_create_time long default 0,"+
                "world_news_reward_name text not null,"+
                "world_news_reward_amount long default 0,"+
                "world_news_treasure text default null,"+
                "world_news_fid text default null ,"+
                "world_news_fanscount long default 0,"+
                "world_news_icons text default null"+
                ");");
    }

    /**
     * Example: a version 1 database gains world_news_treasure and then the fid, fanscount and
     * icons columns; a version 2 database gains only those last three; version 3 or any other
     * value changes nothing.
     */
    public final void upgradeVersion(SQLiteDatabase db, int oldVersion) {
        // Cases do not fall through; version 1 runs both steps, version 2 only its own, then returns.
        switch (oldVersion) {
            case 1:
                addTreasureColumn(db);
                addFidAndFansColumns(db);
                return;
            case 2:
                addFidAndFansColumns(db);
                return;
            default:
                return;
        }
    }

    /**
     * Probes for the column by selecting it: a query that returns at least one row proves the
     * column exists, so the method records version 2 and returns without altering the table.
     */
    public final void addTreasureColumn(SQLiteDatabase db) {
        Cursor cursor = null;
        boolean isColumnExist = false;
        try {
            String sql = "select world_news_treasure from worldNews";
            cursor = db.rawQuery(sql, null);
            if (cursor == null || cursor.getCount() <= 0) {
            } else {
                isColumnExist = true;
            }
            if (isColumnExist) {
                // In the version 1 path, addFidAndFansColumns still runs after this and may set
                // version 3.
                db.setVersion(2);
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Reached when the probe query ran but returned no rows.
            db.execSQL("ALTER TABLE worldNews ADD world_news_treasure text default null");
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            // A missing column makes rawQuery throw, so on a version 1 table this catch is where
            // the column normally gets added.
            db.execSQL("ALTER TABLE worldNews ADD world_news_treasure text default null");
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            // Only non-Exception throwables reach here; the cursor is closed before they
            // propagate.
            throw th;
        }
    }

    /**
     * Same probe as addTreasureColumn, but only world_news_fid is checked: if it exists the method
     * records version 3 and takes fanscount and icons as present too; otherwise all three columns
     * are added.
     */
    public final void addFidAndFansColumns(SQLiteDatabase db) {
        Cursor cursor = null;
        boolean isColumnExist = false;
        try {
            String sql = "select world_news_fid from worldNews";
            cursor = db.rawQuery(sql, null);
            if (cursor == null || cursor.getCount() <= 0) {
            } else {
                isColumnExist = true;
            }
            if (isColumnExist) {
                db.setVersion(3);
                if (cursor != null) {
                    cursor.close();
                    return;
                }
                return;
            }
            if (cursor != null) {
                cursor.close();
            }
            db.execSQL("ALTER TABLE worldNews ADD world_news_fid text default null");
            db.execSQL("ALTER TABLE worldNews add world_news_fanscount long default 0");
            db.execSQL("ALTER TABLE worldNews add world_news_icons text default null");
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            // A missing fid column makes the probe throw, so a version 2 table normally gets its
            // three new columns here.
            db.execSQL("ALTER TABLE worldNews ADD world_news_fid text default null");
            db.execSQL("ALTER TABLE worldNews add world_news_fanscount long default 0");
            db.execSQL("ALTER TABLE worldNews add world_news_icons text default null");
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns the holder's instance, creating it and the shared helper on the first call.
     */
    public static WorldNewsDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public WorldNewsDao() {
        // Version 3 matches the schema createTable builds; the helper's onCreate and onUpgrade
        // overrides route back to this class.
        dbHelper = new WorldNewsOpenHelper(AppConfig.worldNewsDb, null, 3);
    }

    /**
     * Ids of zero or below are rejected up front, so rows stored with the column's default id of 0
     * cannot be deleted here. True means the statement ran, not that a row matched; any SQL error
     * gives false, and the database is closed in finally either way.
     */
    public boolean deleteById(long messageId) {
        if (messageId <= 0) {
            return false;
        }
        try {
            dbHelper.getDatabase().execSQL("delete from worldNews where world_news_id =" + messageId);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            dbHelper.closeDatabase();
        }
    }

    /**
     * Null or empty order ids return false without opening the database; the id is bound as a
     * parameter, and true again means only that the statement ran.
     */
    public boolean deleteByOrderId(String billno) {
        if (TextUtils.isEmpty(billno)) {
            return false;
        }
        try {
            dbHelper.getDatabase().execSQL("delete from worldNews where world_news_order_id =?", new Object[]{billno});
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            dbHelper.closeDatabase();
        }
    }

    /**
     * Empties the table but keeps its schema; returns false only if the delete throws.
     */
    public boolean clearAll() {
        try {
            dbHelper.getDatabase().execSQL("delete from worldNews");
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            dbHelper.closeDatabase();
        }
    }

    /**
     * Reads every row newest first by world_news_create_time. Cursor indexes follow the projection
     * order, and several columns land in differently named model fields: comment_id in chapterId,
     * reward_name in nickName, reward_amount in number, treasure in groupId, fid in folderId,
     * fanscount in count. An empty table gives an empty list; an exception closes everything and
     * returns the rows read so far.
     */
    public synchronized List<WorldNewsModel> queryAll() {
        SQLiteDatabase db;
        ArrayList<WorldNewsModel> items = new ArrayList<>();
        db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getDatabase();
            cursor = db.query("worldNews", new String[]{"world_news_id", "world_news_order_id", "world_news_book_id", "world_news_book_name", "world_news_comment_id", "world_news_create_time", "world_news_reward_name", "world_news_reward_amount", "world_news_treasure", "world_news_fid", "world_news_fanscount", "world_news_icons"}, null, null, null, null, "world_news_create_time DESC");
            // moveToFirst is false for an empty result, so the do-while body, which needs a
            // current row, runs only when there is one.
            if (cursor.moveToFirst()) {
                do {
                    WorldNewsModel item = new WorldNewsModel();
                    item.setMessageId(cursor.getLong(0));
                    item.setBillno(cursor.getString(1));
                    item.setBookId(cursor.getLong(2));
                    item.setBookName(cursor.getString(3));
                    item.setChapterId(cursor.getString(4));
                    item.setCreateTime(cursor.getLong(5));
                    item.setNickName(cursor.getString(6));
                    item.setNumber(cursor.getLong(7));
                    item.setGroupId(cursor.getString(8));
                    item.setFolderId(cursor.getString(9));
                    item.setCount(cursor.getLong(10));
                    item.setIcons(cursor.getString(11));
                    items.add(item);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    dbHelper.closeDatabase();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    dbHelper.closeDatabase();
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable th) {
            // Non-Exception throwables still close the cursor and database before propagating.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                try {
                    dbHelper.closeDatabase();
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
        return items;
    }

    /**
     * Inserts the model only if no row already has its order id; an existing row is left as it is,
     * not updated. A null model is ignored, and a failed insert or an exception ends the call
     * silently after closing the cursor and database.
     */
    public synchronized void save(WorldNewsModel model) {
        long result;
        if (model != null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getDatabase();
                ContentValues values = new ContentValues();
                values.put("world_news_id", Long.valueOf(model.getMessageId()));
                values.put("world_news_order_id", model.getBillno());
                values.put("world_news_book_id", Long.valueOf(model.getBookId()));
                values.put("world_news_book_name", model.getBookName());
                values.put("world_news_comment_id", model.getChapterId());
                values.put("world_news_create_time", Long.valueOf(model.getCreateTime()));
                values.put("world_news_reward_name", model.getNickName());
                values.put("world_news_reward_amount", Long.valueOf(model.getNumber()));
                values.put("world_news_treasure", model.getGroupId());
                values.put("world_news_fid", model.getFolderId());
                values.put("world_news_fanscount", Long.valueOf(model.getCount()));
                values.put("world_news_icons", model.getIcons());
                // String.valueOf turns a null order id into the text "null", so the lookup then
                // matches only a row holding that text.
                cursor = db.query("worldNews", new String[]{"world_news_order_id"}, "world_news_order_id= ?", new String[]{String.valueOf(model.getBillno())}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    result = db.insert("worldNews", null, values);
                    // db.insert reports failure as -1 instead of throwing, for example when a NOT
                    // NULL text column such as world_news_book_name gets null; this branch just
                    // closes up and returns.
                    if (result < 0) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (db != null) {
                            try {
                                dbHelper.closeDatabase();
                            } catch (Exception ignored) {
                            }
                            return;
                        }
                        return;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    try {
                        dbHelper.closeDatabase();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    try {
                        dbHelper.closeDatabase();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                return;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    try {
                        dbHelper.closeDatabase();
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Inserts each model whose world_news_id is not yet stored, keyed by id rather than by order
     * id as in save, then trims old rows. A null or empty list does nothing. Each check sees the
     * inserts made earlier in the same call, so a second item with the same id is skipped.
     */
    public synchronized void saveAll(ArrayList<WorldNewsModel> items) {
        SQLiteDatabase db;
        if (items != null) {
            if (items.size() > 0) {
                db = null;
                Cursor cursor = null;
                try {
                    db = dbHelper.getDatabase();
                    long result = -1;
                    // The trim after this loop runs once per call: 95 stored rows plus 30 new ones
                    // make 125, and dropping the 10 oldest leaves 115, still above 100.
                    for (int i = 0; i < items.size(); i++) {
                        WorldNewsModel model = items.get(i);
                        ContentValues values = new ContentValues();
                        values.put("world_news_id", Long.valueOf(model.getMessageId()));
                        values.put("world_news_order_id", model.getBillno());
                        values.put("world_news_book_id", Long.valueOf(model.getBookId()));
                        values.put("world_news_book_name", model.getBookName());
                        values.put("world_news_comment_id", model.getChapterId());
                        values.put("world_news_create_time", Long.valueOf(model.getCreateTime()));
                        values.put("world_news_reward_name", model.getNickName());
                        values.put("world_news_reward_amount", Long.valueOf(model.getNumber()));
                        values.put("world_news_treasure", model.getGroupId());
                        values.put("world_news_fid", model.getFolderId());
                        values.put("world_news_fanscount", Long.valueOf(model.getCount()));
                        values.put("world_news_icons", model.getIcons());
                        // Closing the previous item's cursor before the next query keeps at most
                        // one cursor open during the loop; the last one is closed after it.
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = db.query("worldNews", new String[]{"world_news_id"}, "world_news_id= '" + model.getMessageId() + "'", null, null, null, null);
                        if (cursor == null || cursor.getCount() <= 0) {
                            result = db.insert("worldNews", null, values);
                        }
                    }
                    // once the table holds more than 100 rows, drop the 10 oldest entries
                    if (DatabaseUtils.queryNumEntries(db, "worldNews") > 100) {
                        // Example: if the table holds 101 rows, the 10 rows with the
                        // earliest create times go. The delete matches by world_news_id, so any
                        // other row sharing one of those ids is removed too.
                        db.execSQL("delete from worldNews where world_news_id in (select world_news_id from worldNews order by world_news_create_time ASC limit 10)");
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        try {
                            dbHelper.closeDatabase();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    // An exception on any item stops the loop; rows already inserted stay, since
                    // no transaction wraps them, and the trim step is skipped.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        try {
                            dbHelper.closeDatabase();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        try {
                            dbHelper.closeDatabase();
                        } catch (Exception ignored) {
                        }
                    }
                    // Non-Exception throwables close the cursor and database first, then propagate
                    // to the caller.
                    throw th;
                }
            }
        }
    }
}
