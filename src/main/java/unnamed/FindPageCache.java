/*
 * Caches feed card items in one SQLite table, where a larger autoincrement _id means a newer row.
 * A lazily built singleton owns a static DatabaseHelper. Each read, write and delete method calls
 * createTable, opens the database through the helper again and closes it in finally. Reads return
 * rows newest first, saves insert lists from last to first so the first element ends up newest,
 * and deleteOverflow trims the table to the newest 100 rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;

public class FindPageCache extends AccountAwareComponent {
  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly built instance.
   */
  public static volatile FindPageCache sInstance = null;
  public static DatabaseHelper sDatabaseHelper;
  public String tableName = "feed_recommend";

  public static FindPageCache getInstance() {
    if (sInstance == null) {
      synchronized (FindPageCache.class) {
        if (sInstance == null) {
          sInstance = new FindPageCache();
        }
      }
    }
    return sInstance;
  }

  public FindPageCache() {
    // Each new instance replaces the shared static helper, so after release the next getInstance
    // also gets a fresh helper.
    sDatabaseHelper = new DbHelper(DbConstants.feedRecommendDb, null, 1);
  }

  @Override
  public void release() {
    synchronized (FindPageCache.class) {
      sInstance = null;
    }
  }

  public class DbHelper extends DatabaseHelper {
    public DbHelper(String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
      onUpgradeTable(db, oldVersion);
    }

  }

  public void onUpgradeTable(SQLiteDatabase db, int oldVersion) {
  }

  /**
   * create the table.
   */
  public void createTable() {
    SQLiteDatabase db = null;
    try {
      db = sDatabaseHelper.getDatabase();
      if (db != null) {
        // Item ids and data are both required text, and _id autoincrements, so a larger _id marks
        // a later insert; the other methods sort on it for newest-first order.
        db.execSQL("create table if not exists " + tableName + " (_id integer primary key autoincrement," + "item_id"
            + " text not null," + "item_data" + " text not null);");
      }
    } catch (Exception e) {
      Logger.i("DB", "createTable with exception : " + e.getMessage());
    } finally {
      // Closes the database it opened, so each caller opens it again after createTable returns, as
      // every caller here does.
      if (db != null) {
        sDatabaseHelper.closeDatabase();
      }
    }
  }

  /* 清理历史数据，只保留最新的100条 */
  public synchronized boolean deleteOverflow() {
    boolean result = false;
    try {
      createTable();
      SQLiteDatabase db = sDatabaseHelper.getDatabase();
      // Keeps the newest 100 rows: the inner select sorts by _id descending, skips 100 and takes
      // the rest. With 130 rows the 30 lowest ids go; at 100 rows or fewer the count test fails
      // and nothing is deleted.
      db.execSQL("delete from " + tableName + " where (select count(_id) from " + tableName + " ) > 100 " + "and _id in (select _id from " +
          tableName + " order by _id desc limit (select count(_id) from " + tableName + ") offset 100) ");
      result = true;
    } catch (Exception e) {
      result = false;
      Logger.i("DB", "delFindPageCache with exception : " + e.getMessage());
    } finally {
      sDatabaseHelper.closeDatabase();
    }
    return result;
  }

  /* 清理缓存 */
  public synchronized boolean deleteAll() {
    boolean result = false;
    try {
      createTable();
      SQLiteDatabase db = sDatabaseHelper.getDatabase();
      db.execSQL("delete from " + tableName);
      result = true;
    } catch (Exception e) {
      result = false;
      Logger.i("DB", "delFindPageCache with exception : " + e.getMessage());
    } finally {
      sDatabaseHelper.closeDatabase();
    }
    return result;
  }

  /** 将一条Item插入到已缓存列表的指定位置，并重新保存整个列表 **/
  public synchronized void saveFindPage(int index, CachedCardItem item) {
    ArrayList<CachedCardItem> findPageItems = new ArrayList<>();
    SQLiteDatabase db = null;
    Cursor cursor = null;
    try {
      createTable();
      db = sDatabaseHelper.getDatabase();
      // Loads every row newest first, so list position 0 is the row with the highest _id.
      cursor = db.query(tableName, new String[]{"_id", "item_id", "item_data"}, null, null, null, null, "_id DESC");
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          do {
            CachedCardItem findPageItem = new CachedCardItem();
            findPageItem.setId(cursor.getInt(0));
            findPageItem.setItemId(cursor.getString(1));
            findPageItem.setItemData(cursor.getString(2));
            findPageItems.add(findPageItem);
          } while (cursor.moveToNext());
        }
      }
      // The item is placed only when index is below the current size, so an index equal to the
      // size, or an empty table, drops it. A negative index throws here, which the catch logs
      // before any row is deleted.
      if (findPageItems.size() > index) {
        findPageItems.add(index, item);
      }
      db.execSQL("delete from " + tableName);

      if (cursor != null) cursor.close();
      cursor = db.rawQuery("select count(*) from " + tableName, null);
      long count = 0;
      if (cursor.moveToNext()) {
        count = cursor.getLong(0);
      }
      //如果本地缓存为空，那么把所有加载的数据保存到数据库中
      if (count == 0) {
        // Inserting from the end gives the first element the highest new _id and keeps
        // newest-first order: for rows c3, c2, c1 and index 1 the list becomes c3, x, c2, c1 and
        // is stored as c1, c2, x, c3.
        for (int i = findPageItems.size() - 1; i >= 0; i--) {
          CachedCardItem findPageItem = findPageItems.get(i);
          ContentValues values = new ContentValues();
          values.put("item_id", findPageItem.getItemId());
          values.put("item_data", findPageItem.getItemData());
          if (cursor != null) cursor.close();
          // Skips an item whose item_id is already stored, so among duplicates the one nearer the
          // end of the list is kept.
          cursor = db.query(tableName, new String[]{"item_id"}, "item_id= ?", new String[]{String.valueOf(findPageItem.getItemId())}, null, null, null, null);
          if (cursor == null || cursor.getCount() <= 0) {

            long rowId = db.insert(tableName, null, values);
            if (rowId < 0) {
              Logger.i("DB", "saveFindPageCache with Error");
            }
          }
        }
      }
    } catch (Exception e) {
      Logger.i("DB", "getFindPageCache with exception: " + e.toString());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        try {
          sDatabaseHelper.closeDatabase();
        } catch (Exception e) {
        }
      }
    }
  }

  /** 存储多条数据 **/
  public synchronized void saveFindPages(ArrayList<CachedCardItem> findPageItems) {
    // A null or empty list leaves the table untouched; rows are only added here, and trimming is
    // left to deleteOverflow.
    if (findPageItems != null && findPageItems.size() > 0) {
      SQLiteDatabase db = null;
      Cursor cursor = null;
      try {
        createTable();
        db = sDatabaseHelper.getDatabase();
        // 保存数据到数据库中
        for (int i = findPageItems.size() - 1; i >= 0; i--) {
          CachedCardItem findPageItem = findPageItems.get(i);
          ContentValues values = new ContentValues();
          values.put("item_id", findPageItem.getItemId());
          values.put("item_data", findPageItem.getItemData());
          if (cursor != null) cursor.close();
          cursor = db.query(tableName, new String[]{"item_id"}, "item_id= ?", new String[]{String.valueOf(findPageItem.getItemId())}, null, null, null, null);
          if (cursor == null || cursor.getCount() <= 0) {

            long rowId = db.insert(tableName, null, values);
            if (rowId < 0) {
              Logger.i("DB", "saveFindPageCache with Error");
            }
          }
        }
      } catch (Exception e) {
        Logger.i("DB", "saveFindPageCache with exception : " + e.getMessage());
      } finally {
        if (cursor != null) {
          cursor.close();
        }
        if (db != null) {
          try {
            sDatabaseHelper.closeDatabase();
          } catch (Exception e) {
          }
        }
      }
    }
  }


  /* 读取FindPage本地缓存：isFirst时读取最新的num条，否则读取start之前的num条
   * @ return 读取的cache数据
   */
  public synchronized ArrayList<CachedCardItem> loadFindPages(boolean isFirst, String start, int num) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    ArrayList<CachedCardItem> findPageItems = new ArrayList<>();
    try {
      createTable();
      db = sDatabaseHelper.getDatabase();
      Cursor olderCursor = null;
      if (!isFirst) {
        // Returns rows older than the row whose item_id equals start, newest first, at most num.
        // With ids 1 to 10, start at _id 6 and num 3, this yields 5, 4, 3; an unknown start
        // matches nothing and returns an empty list.
        olderCursor = db.rawQuery("select * from " + tableName + " where _id < (select _id from " + tableName + " where item_id = ? )" +
            " order by _id desc limit ?", new String[]{"" + start, "" + num});
        cursor = olderCursor;
      } else {
        cursor = db.query(tableName, new String[]{"_id", "item_id", "item_data"}, null, null, null, null, "_id DESC", "" + num);
        olderCursor = cursor;
      }

      if (olderCursor != null) {
        if (olderCursor.moveToFirst()) {
          //倒序，把最上面一条加入到findPageItems的最上方
          do {
            CachedCardItem findPageItem = new CachedCardItem();
            // select * relies on the table's column order _id, item_id, item_data, the same order
            // the isFirst query names.
            findPageItem.setId(olderCursor.getInt(0));
            findPageItem.setItemId(olderCursor.getString(1));
            findPageItem.setItemData(olderCursor.getString(2));
            findPageItems.add(findPageItem);
          } while (olderCursor.moveToNext());
        }
      }
    } catch (Exception e) {
      Logger.i("DB", "getFindPageCache with exception: " + e.toString());
    } finally {
      // Both branches point cursor at the same object, so closing it once frees the query.
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        try {
          sDatabaseHelper.closeDatabase();
        } catch (Exception e) {
        }
      }
    }
    // On an exception the list holds whatever rows were read before it, possibly none.
    return findPageItems;
  }

  public synchronized boolean deleteByItemId(String itemId) {
    // Null or empty ids return false without opening the database.
    if (TextUtils.isEmpty(itemId)) return false;
    boolean result = false;
    try {
      createTable();
      SQLiteDatabase db = sDatabaseHelper.getDatabase();
      db.execSQL("delete from " + tableName + " where item_id = ?", new Object[]{itemId});
      result = true;
    } catch (Exception e) {
      result = false;
      Logger.i("DB", "delFindPageCache with exception : " + e.getMessage());
    } finally {
      sDatabaseHelper.closeDatabase();
    }
    return result;
  }

  /** Closes the cache's database (it opens again on the next call). */
  public void close() {
    sDatabaseHelper.closeDatabase();
  }
}
