/*
 * Creates the SQLite schema for fans-club records: one row per book id (bid), with a level and a
 * date, all defaulting to 0. The unique index on bid allows at most one row per book. Upgrades
 * call dropTables, which does nothing, so an existing table and its data are kept across version
 * changes.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.component.logger.Logger;

public class FansClubDbHelper extends DatabaseHelper
{

    public FansClubDbHelper(String name, SQLiteDatabase.CursorFactory paramCursorFactory, int dbVersion)
    {
        super(name, paramCursorFactory, dbVersion);
    }

    public final void createTables(SQLiteDatabase db)
    {
        db.execSQL("create table if not exists fans_club_table (_id integer primary key autoincrement,bid long default 0,level integer default 0,date integer default 0);");
        db.execSQL("create unique index if not exists idx on fans_club_table (bid);");
    }

    public final void dropTables(SQLiteDatabase db, int oldVersion)
    {
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        try
        {
            // Failures are only logged, so onCreate returns normally and the database may end up
            // without the table.
            createTables(db);
            return;
        } catch (Exception e)
        {
            Logger.e("FansClub", "createTable : " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        dropTables(db, oldVersion);
    }
}
