/*
 * Opens the database file at path once and keeps the handle for later calls. On first use it
 * creates missing parent folders. When the stored schema version differs from the requested one,
 * it runs the subclass's create or upgrade callback in one transaction and stores the new version.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A database in a file of the reader's data folder: opened (and made) on first use, its tables
 * created or upgraded to the version the subclass asks for.
 */
public abstract class DatabaseHelper {
    public final String path;
    public final SQLiteDatabase.CursorFactory factory;
    public final int version;
    public SQLiteDatabase database;

    public DatabaseHelper(String path, SQLiteDatabase.CursorFactory factory, int version) {
        this.path = path;
        this.factory = factory;
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Synchronized, so two threads cannot both open the file and run the schema callbacks. A
     * closed handle is treated like no handle and the file is reopened.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, factory);
        int old = db.getVersion();
        // A stored version above the requested one also goes to onUpgrade, with oldVersion greater
        // than newVersion.
        if (old != version) {
            db.beginTransaction();
            try {
                // SQLite reports version 0 for a file whose version was never set, so it counts as
                // new. If a callback throws, endTransaction rolls back without setVersion, and the
                // next call retries.
                if (old == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, old, version);
                }
                db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        database = db;
        return db;
    }

    public synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            // Clearing the field makes the next getDatabase reopen the file.
            database = null;
        }
    }

    public void release() {
        closeDatabase();
    }
}
