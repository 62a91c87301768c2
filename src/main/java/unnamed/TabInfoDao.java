/*
 * Stores per-category feed tab data in the SQLite table tabinfos, one row per lct value, holding
 * the tab JSON, the tab order and the last selected id. Every read and write runs under the static
 * LOCK and releases the helper in a finally block, so each call gets the database afresh from
 * dbHelper. Reads return a FeedTabInfoBundle whose fields stay null when nothing matches. Writes
 * return whether a row was changed or inserted, and any exception is swallowed and returned as
 * false.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.qq.reader.module.feed.loader.FeedTabInfoHandler;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TabInfoDao extends AccountAwareComponent {
    /**
     * Shared instance created on the first getInstance() call; release() clears it, so the next
     * call builds a new DAO and helper.
     */
    public static TabInfoDao instance;
    /**
     * Static, so it serializes database access across every instance, including one that replaces
     * an instance cleared by release().
     */
    public static final Object LOCK = new Object();
    public TabInfoDbHelper dbHelper;

    public TabInfoDao() {
        // Schema version 1; onUpgrade is empty, so the table is created but never migrated.
        dbHelper = new TabInfoDbHelper(AppConfig.FEED_TABS_DB, null, 1);
    }

    public static synchronized TabInfoDao getInstance() {
        if (instance == null) {
            instance = new TabInfoDao();
        }
        return instance;
    }

    @Override
    public void release() {
        instance = null;
    }

    public class TabInfoDbHelper extends DatabaseHelper {

        public TabInfoDbHelper(String dbName, SQLiteDatabase.CursorFactory factory, int dbVersionBaseCode) {
            super(dbName, factory, dbVersionBaseCode);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The if-not-exists clause makes repeated creation harmless.
            db.execSQL("create table if not exists tabinfos (lct text, tjson text,ltorder text,lsi text,extra text )");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Reads the row for categoryId and, when a parser is given, also parses the tab JSON and
     * removes disabled tabs and disabled sections. Without a parser only the raw strings are
     * filled in.
     */
    public FeedTabInfoBundle queryTabInfo(String categoryId, FeedTabInfoHandler.TabJsonParser jsonParser) {
        synchronized (LOCK) {
            FeedTabInfoBundle tabInfoBundle = new FeedTabInfoBundle();

            Cursor cursor = null;

            try {
                cursor = dbHelper.getDatabase().query("tabinfos", new String[]{
                                "lct",
                                "tjson",
                                "ltorder",
                                "lsi"
                        },
                        "lct=?",
                        new String[]{categoryId}, null, null, null);
                if (cursor.getCount() == 0) {
                    cursor.close();
                    cursor = dbHelper.getDatabase().query("tabinfos", new String[]{
                                    "lct",
                                    "tjson",
                                    "ltorder"
                            },
                            "lct=?",
                            new String[]{categoryId}, null, null, null);
                }
                if (cursor.moveToNext()) {

                    String tjsonStr = cursor.getString(1);
                    String torderStr = cursor.getString(2);
                    String lastSelectedIdStr = cursor.getString(3);

                    // The raw strings are set before parsing, so invalid JSON still returns them,
                    // with parsedTabInfos and sections left null after the exception is caught.
                    tabInfoBundle.tabOrder = torderStr;
                    tabInfoBundle.lastSelectedId = lastSelectedIdStr;

                    tabInfoBundle.originalTabJson = tjsonStr;

                    if (jsonParser != null) {
                        JSONObject tabJson = new JSONObject(tjsonStr);
                        List<FeedTabInfo> tabInfos = jsonParser.parseTabInfos(tabJson);
                        tabInfoBundle.parsedTabInfos = tabInfos;

                        // 分组数据处理
                        List<FeedTabCacheEntry> sections = jsonParser.parseGotoTabs(tabJson);
                        tabInfoBundle.sections = sections;

                        // Filtering the parser's list in place also filters
                        // tabInfoBundle.parsedTabInfos, which refers to the same list; e.g. five
                        // tabs with one disabled leaves four.
                        Iterator<FeedTabInfo> it = tabInfos.iterator();
                        while (it.hasNext()) {
                            FeedTabInfo tabInfo = it.next();
                            if (!tabInfo.enable()) {
                                it.remove();
                            }
                        }

                        List<FeedTabCacheEntry> tabCacheEntries = tabInfoBundle.sections;
                        // When the parser returns no sections, the bundle's sections stay null.
                        if (tabCacheEntries != null) {
                            Iterator<FeedTabCacheEntry> itCacheEntry = tabCacheEntries.iterator();
                            while (itCacheEntry.hasNext()) {
                                FeedTabCacheEntry tabInfo = itCacheEntry.next();
                                if (!tabInfo.isEnabled()) {
                                    itCacheEntry.remove();
                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                dbHelper.release();
            }

            return tabInfoBundle;
        }
    }

    /**
     * Stores the first argument in the lsi column of the row whose lct equals the second argument.
     * No row is inserted when none matches, and the result is then false.
     */
    public boolean updateLastSi(String categoryId, String si) {
        synchronized (LOCK) {
            try {
                SQLiteDatabase db = dbHelper.getDatabase();
                ContentValues values = new ContentValues();
                values.put("lsi", categoryId);
                int ret = db.update("tabinfos", values, "lct=?", new String[]{si});
                return ret > 0;
            } catch (Exception e) {
            } finally {
                dbHelper.release();
            }
            return false;
        }
    }

    /**
     * Upsert keyed by si: it tries an update first and inserts only when no row matched. A null
     * torder keeps the existing order on update and leaves it null on insert. Success means an
     * updated count above 0 or an insert row id above 0, since insert returns -1 on failure.
     */
    public boolean saveTabFullData(String jsonData, String torder, String si) {
        synchronized (LOCK) {
            try {

                Logger.i("ORDER_ORDER", " saveTabFullData " + torder);
                SQLiteDatabase db = dbHelper.getDatabase();
                ContentValues values = new ContentValues();

                if (torder != null) {
                    values.put("ltorder", torder);
                }

                values.put("tjson", jsonData);
                values.put("lct", si);

                long rowNum = db.update("tabinfos", values, "lct=?", new String[]{si});

                if (rowNum == 0) {
                    rowNum = db.insert("tabinfos", null, values);
                }
                return rowNum > 0;
            } catch (Exception e) {
            } finally {
                dbHelper.release();
            }
            return false;
        }
    }

    /**
     * Changes only the order of an existing row; for an unknown si nothing is written and false is
     * returned.
     */
    public boolean updateOrder(String torder, String si) {
        synchronized (LOCK) {
            try {

                Logger.i("ORDER_ORDER", torder);
                SQLiteDatabase db = dbHelper.getDatabase();
                ContentValues values = new ContentValues();

                values.put("ltorder", torder);

                int ret = db.update("tabinfos", values, "lct=?", new String[]{si});

                return ret > 0;
            } catch (Exception e) {
            } finally {
                dbHelper.release();
            }
            return false;
        }
    }
}
