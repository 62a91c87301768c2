// Stand-in for LitePal (org.litepal, not served): the entry: which database is in use and queries on it. The
// rows live in SQLite through a SQLiteOpenHelper; a model's table is made (and missing columns added) the
// first time the model is used. An external-storage database lives in the app's external files folder
// (under storage, when that is set).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static Context context;
    private static LitePalDB current;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void use(LitePalDB db) {
        if (helper != null) helper.close();
        helper = null;
        current = db;
    }

    public static void useDefault() {
        use(null);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Deletes the rows of the model matching the conditions (condition, args...); all rows without any. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        String table = LitePalSupport.ensureTable(db, modelClass);
        if (conditions == null || conditions.length == 0) return db.delete(table, null, null);
        return db.delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        if (helper == null) {
            LitePalDB db = current != null ? current : new LitePalDB(LitePalDB.DEFAULT_NAME, LitePalDB.DEFAULT_VERSION);
            String name = db.getDbName().endsWith(".db") ? db.getDbName() : db.getDbName() + ".db";
            if (db.isExternalStorage() && context.getExternalFilesDir(null) != null) {
                File dir = new File(context.getExternalFilesDir(null), db.getStorage() != null ? db.getStorage() : "databases");
                dir.mkdirs();
                name = new File(dir, name).getPath();
            }
            helper = new SQLiteOpenHelper(context, name, null, Math.max(db.getVersion(), 1)) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
