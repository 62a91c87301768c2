/*
 * Stores BookProgress records in the cloud_tag_shelf table of one SQLite database, reached through
 * a single lazily created instance from getInstance. The read and write methods are synchronized
 * on that instance. Each gets the database from the shared static dbHelper and calls closeDatabase
 * in a finally block. Writes go through save, which updates the row with the same book id or
 * inserts one, or through saveAll, which copies stored local fields onto the incoming list,
 * empties the table and reinserts the whole list. Reads map each row back to a BookProgress in the
 * column order fixed by getColumns, and migrate brings tables from versions 1 and 2 up to the
 * current layout.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.common.db.handle.StatParamsHandler;

import java.util.ArrayList;

public class CloudTagDbHandle extends AccountAwareComponent
{

    /**
     * Projection used by getAll and getByBookId, built on first use by getColumns; its order fixes
     * the cursor index of every value read back.
     */
    public String[] columns;
    /**
     * Static, so shared by every instance; each constructor call replaces it with a new helper.
     */
    public static DatabaseHelper dbHelper;
    /**
     * Volatile so that a thread seeing a non-null value in getInstance's unlocked check also sees
     * the fully constructed instance.
     */
    public static volatile CloudTagDbHandle ripperClass;

    /**
     * Non-static inner class so onCreate and onUpgrade can reach the enclosing handle's
     * createTable and migrate.
     */
    public class CloudTagDbHelper extends DatabaseHelper
    {

        @Override
        public void onCreate(SQLiteDatabase sqlitedatabase)
        {
            // A new database gets the full current layout at once, so no migration step runs for
            // it.
            createTable(sqlitedatabase);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Only the old version is passed on; migrate picks its steps from it alone, and newVersion is
            // not used.
            upgrade(CloudTagDbHandle.this, db, oldVersion);
        }

        public CloudTagDbHelper(String name, SQLiteDatabase.CursorFactory factory, int version)
        {
            super(name, factory, version);
        }
    }


    public CloudTagDbHandle()
    {
        columns = null;
        // Version 3 is the layout createTable builds; migrate brings older tables up to it.
        // Because dbHelper is static, constructing another handle replaces the helper every
        // instance uses.
        dbHelper = new CloudTagDbHelper(AppConfig.CLOUD_LIST_DB_PATH, null, 3);
    }

    public static void upgrade(CloudTagDbHandle dbhandle, SQLiteDatabase db, int oldVersion)
    {
        // Static bridge the inner helper uses to run migrate on its enclosing handle.
        dbhandle.migrate(db, oldVersion);
    }

    public static CloudTagDbHandle getInstance()
    {
        // Double-checked locking: the unlocked test skips the lock once ripperClass is set, and
        // the second test inside the lock stops two threads that both saw null from building two
        // instances.
        if (ripperClass == null)
        {
            synchronized (CloudTagDbHandle.class)
            {
                if (ripperClass == null)
                {
                    ripperClass = new CloudTagDbHandle();
                }
            }
        }
        return ripperClass;
    }

    @Override
    public void release()
    {
        synchronized (CloudTagDbHandle.class)
        {
            // The next getInstance then builds a new handle, which also installs a new dbHelper.
            ripperClass = null;
        }
    }

    /**
     * Inserts every entry without looking for existing rows, from the last index to the first: for
     * [A, B, C], C goes in first and gets the lowest _id of the three. The first insert that
     * returns -1 ends the method with false. An empty list returns true with no inserts, and a
     * null list throws inside the try and returns false.
     */
    public final synchronized boolean insertAll(ArrayList<BookProgress> arraylist)
    {
        try
        {
            SQLiteDatabase sqlitedatabase = dbHelper.getDatabase();
            for (int i = arraylist.size() - 1; i >= 0; i--)
            {
                if (sqlitedatabase.insert("cloud_tag_shelf", null, toContentValues(arraylist.get(i))) < 0L)
                {
                    return false;
                }
            }
            return true;
        }
        catch (Exception exception)
        {
            Logger.e("DB", "CloudTagListDBHandle adds with exception : " + exception.getMessage());
            return false;
        }
        finally
        {
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
    }

    /**
     * Empties the table by dropping it and building it again through createTable; returns true
     * only when both statements finish without an exception.
     */
    public synchronized boolean clearAll()
    {
        boolean flag;
        try
        {
            SQLiteDatabase sqlitedatabase = dbHelper.getDatabase();
            sqlitedatabase.execSQL("drop table if exists cloud_tag_shelf");
            createTable(sqlitedatabase);
            flag = true;
        }
        catch (Exception exception)
        {
            Logger.e("DB", "clearCloudDownloadTasks with exception : " + exception.getMessage());
            flag = false;
        }
        finally
        {
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
        return flag;
    }

    // Carries the stored update time and local file path over to matching incoming entries
    public void mergeExisting(ArrayList<BookProgress> incoming)
    {
        // Stored rows are read before anything is written; saveAll depends on this running ahead
        // of clearAll, which would leave nothing to copy from. getAll returns an empty list on
        // error, in which case no entry changes.
        ArrayList<BookProgress> stored = getAll();
        if (incoming != null && incoming.size() > 0)
        {
            for (BookProgress entry : incoming)
            {
                for (BookProgress storedEntry : stored)
                {
                    // Entries are matched by book id, and the first stored match wins because of
                    // the break. Incoming entries without a match keep their own values.
                    if (entry.getBookId() == storedEntry.getBookId())
                    {
                        entry.setUpdateTime(storedEntry.getUpdateTime());
                        entry.setLocalFilePath(storedEntry.getLocalFilePath());
                        break;
                    }
                }
            }
        }
    }

    public void createTable(SQLiteDatabase sqlitedatabase)
    {
        // The column names here must match getColumns and toContentValues. Because of "if not
        // exists", the statement does nothing on an existing table, which is why clearAll drops
        // the table first.
        sqlitedatabase.execSQL("create table if not exists cloud_tag_shelf (_id integer primary key autoincrement," + "bookid text not null," + "cloud_updatetime text ," + "cloud_local_filepath text ," + "chapterid integer default 0 ," + "chapteroffset integer default 0 ," + "name text ," + "author text ," + "urlobj text ," + "iconurl text ," + "format text ," + "drmflag integer default 0," + "isfinish  integer default 0," + "isdownloadable  integer default 0," + "cloud_chaptertitle text ," + "cloud_maxchapter integer default 0," + "cloud_sourcetype integer default 0," + "cloud_last_chapter_title text ," + "cloud_last_upload_time  long default 0 ," + "cloud_downloadinfo text," + "cloud_restype integer default 0," + "cloud_comic_offset text" + ");");
    }

    /**
     * Deletes every row whose bookid equals the quoted id. Returns true only if at least one row
     * was removed, and only then is the book's stat entry removed through StatParamsHandler. An
     * exception is logged and treated as nothing deleted.
     */
    public synchronized boolean deleteByBookId(long bookId)
    {
        int i;
        boolean flag;
        flag = false;
        i = 0;
        try
        {
            i = dbHelper.getDatabase().delete("cloud_tag_shelf", "bookid= '" + bookId + "'", null);
            if (i > 0)
            {
                StatParamsHandler.getInstance().removeBookStat(String.valueOf(bookId));
            }
        }
        catch (Exception exception)
        {
            Logger.e("DB", "delCloudDownloadTask with exception : " + exception.getMessage());
        }
        finally
        {
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }

        if(i>0)flag=true;
        return flag;
    }


    /**
     * Returns one BookProgress per row, or an empty list for an empty table. After an exception,
     * the rows already mapped stay in the list and are returned.
     */
    public synchronized ArrayList<BookProgress> getAll()
    {
        ArrayList<BookProgress> arraylist;
        arraylist = new ArrayList<>();
        Cursor cursor = null;
        int i;
        try
        {
            boolean flag;
            cursor = dbHelper.getDatabase().query("cloud_tag_shelf", getColumns(), null, null, null, null, null);
            if(cursor.moveToFirst()){
                do{
                    // Indices restart at 0 for each row and follow getColumns order, so adding or
                    // moving a column there shifts every read below.
                    i = 0;
                    long bookid = cursor.getLong(i++);
                    long updatetime = cursor.getLong(i++);
                    String cloud_local_filepath = cursor.getString(i++);
                    long chapterid = cursor.getLong(i++);
                    int chapteroffset = cursor.getInt(i++);
                    String name = cursor.getString(i++);
                    String author = cursor.getString(i++);
                    String urlobj = cursor.getString(i++);
                    String iconurl = cursor.getString(i++);
                    String format = cursor.getString(i++);
                    int drmflag = cursor.getInt(i++);
                    int isfinish = cursor.getInt(i++);
                    int isdownloadable = cursor.getInt(i++);
                    String cloud_chaptertitle = cursor.getString(i++);
                    int cloud_maxchapter = cursor.getInt(i++);
                    int cloud_sourcetype = cursor.getInt(i++);
                    String cloud_last_chapter_title = cursor.getString(i++);
                    long cloud_last_upload_time = cursor.getLong(i++);
                    String cloud_downloadinfo = cursor.getString(i++);
                    int restype = cursor.getInt(i++);
                    // cloud_comic_offset is the last entry in getColumns, so this name lookup
                    // yields index 20.
                    int columnIndex = cursor.getColumnIndex("cloud_comic_offset");
                    String cloud_comic_offset = cursor.getString(columnIndex);
                    BookProgress mark = new BookProgress(bookid,updatetime,restype);
                        mark.setLocalFilePath(cloud_local_filepath);
                        mark.setChapterId(chapterid);
                        mark.setChapterOffset(chapteroffset);
                        mark.setName(name);
                        mark.setAuthor(author);
                        mark.setUrlObj(urlobj);
                        mark.setIconUrl(iconurl);
                        mark.setFormat(format);
                        mark.setDrmFlag(drmflag);
                        mark.setIsFinish(isfinish);
                        mark.setIsDownloadable(isdownloadable);
                        mark.setChapterTitle(cloud_chaptertitle);
                        mark.setMaxChapter(cloud_maxchapter);
                        mark.setSourceType(cloud_sourcetype);
                        mark.setLastChapterTitle(cloud_last_chapter_title);
                        mark.setLastUploadTime(cloud_last_upload_time);
                        mark.setDownloadInfo(cloud_downloadinfo);
                        mark.setResType(restype);
                        mark.setComicOffset(cloud_comic_offset);
                        arraylist.add(mark);
                    flag = cursor.moveToNext();
                }
                while(flag);
            }
        }
        catch(Exception exception){
            Logger.w("DB", (new StringBuilder()).append("getAllCloudTags with exception: ").append(exception.toString()).toString());
        }finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
        return arraylist;
    }

    /**
     * Built once and cached in columns; the array order is the index order used by getAll and
     * getByBookId.
     */
    public final String[] getColumns()
    {
        if (columns == null)
        {
            columns = (new String[] {
                "bookid", "cloud_updatetime", "cloud_local_filepath", "chapterid", "chapteroffset", "name", "author", "urlobj", "iconurl", "format",
                "drmflag", "isfinish", "isdownloadable", "cloud_chaptertitle", "cloud_maxchapter", "cloud_sourcetype", "cloud_last_chapter_title", "cloud_last_upload_time", "cloud_downloadinfo", "cloud_restype",
                "cloud_comic_offset"
            });
        }
        return columns;
    }

    /**
     * Returns null when no row has this id or the query fails. If several rows share the id, only
     * the first one the cursor yields is mapped.
     */
    public synchronized BookProgress getByBookId(long bookId)
    {
        Cursor cursor = null;
        BookProgress mark = null;
        int i=0;
        try{
            cursor = dbHelper.getDatabase().query("cloud_tag_shelf", getColumns(), "bookid= '" + bookId + "'", null, null, null, null);
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                long bookid = cursor.getLong(i++);
                long updatetime = cursor.getLong(i++);
                String cloud_local_filepath = cursor.getString(i++);
                long chapterid = cursor.getLong(i++);
                int chapteroffset = cursor.getInt(i++);
                String name = cursor.getString(i++);
                String author = cursor.getString(i++);
                String urlobj = cursor.getString(i++);
                String iconurl= cursor.getString(i++);
                String format = cursor.getString(i++);
                int drmflag = cursor.getInt(i++);
                int isfinish = cursor.getInt(i++);
                int isdownloadable = cursor.getInt(i++);
                String cloud_chaptertitle = cursor.getString(i++);
                int cloud_maxchapter = cursor.getInt(i++);
                int cloud_sourcetype = cursor.getInt(i++);
                String cloud_last_chapter_title = cursor.getString(i++);
                long cloud_last_upload_time = cursor.getLong(i++);
                String cloud_downloadinfo = cursor.getString(i++);
                int restype = cursor.getInt(i++);
                int columnIndex = cursor.getColumnIndex("cloud_comic_offset");
                String cloud_comic_offset = cursor.getString(columnIndex);
                mark = new BookProgress(bookid,updatetime,restype);
                mark.setLocalFilePath(cloud_local_filepath);
                mark.setChapterId(chapterid);
                mark.setChapterOffset(chapteroffset);
                mark.setName(name);
                mark.setAuthor(author);
                mark.setUrlObj(urlobj);
                mark.setIconUrl(iconurl);
                mark.setFormat(format);
                mark.setDrmFlag(drmflag);
                mark.setIsFinish(isfinish);
                mark.setIsDownloadable(isdownloadable);
                mark.setChapterTitle(cloud_chaptertitle);
                mark.setMaxChapter(cloud_maxchapter);
                mark.setSourceType(cloud_sourcetype);
                mark.setLastChapterTitle(cloud_last_chapter_title);
                mark.setLastUploadTime(cloud_last_upload_time);
                mark.setDownloadInfo(cloud_downloadinfo);
                mark.setResType(restype);
                mark.setComicOffset(cloud_comic_offset);
            }
        }catch (Exception exception){
            Logger.e("DB", (new StringBuilder()).append("getCloudTagByID with exception: ").append(exception.toString()).toString());
        }finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
        return mark;
    }

    public synchronized int getCount()
    {
        int i = 0;
        Cursor cursor = null;
        try
        {
            // COUNT(*) yields exactly one row, so the loop body runs once. The method returns 0
            // for an empty table and also after a logged error.
            cursor = dbHelper.getDatabase().rawQuery("SELECT COUNT(*) FROM cloud_tag_shelf", null);
            if (cursor.moveToFirst())
            do{
                i = cursor.getInt(0);
            }while (cursor.moveToNext());
        }
        catch (Exception exception)
        {
            Logger.w("DB", (new StringBuilder()).append("getCloudTagsDbCount with exception: ").append(exception.toString()).toString());
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
        return i;
    }

    /**
     * Maps one entry to a row under the createTable column names. _id is left out, so insert lets
     * SQLite assign it and save's update keeps the row's existing _id.
     */
    public final ContentValues toContentValues(BookProgress bookprogress){
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("bookid", Long.valueOf(bookprogress.getBookId()));
        contentvalues.put("cloud_updatetime", Long.valueOf(bookprogress.getUpdateTime()));
        contentvalues.put("cloud_local_filepath", bookprogress.getLocalFilePath());
        contentvalues.put("chapterid", Long.valueOf(bookprogress.getChapterId()));
        contentvalues.put("chapteroffset", Integer.valueOf(bookprogress.getChapterOffset()));
        contentvalues.put("name", bookprogress.getName());
        contentvalues.put("author", bookprogress.getAuthor());
        contentvalues.put("urlobj", bookprogress.getUrlObj());
        contentvalues.put("iconurl", bookprogress.getIconUrl());
        contentvalues.put("format", bookprogress.getFormat());
        contentvalues.put("drmflag", Integer.valueOf(bookprogress.getDrmFlag()));
        contentvalues.put("isfinish", Integer.valueOf(bookprogress.getIsFinish()));
        contentvalues.put("isdownloadable", Integer.valueOf(bookprogress.getIsDownloadable()));
        contentvalues.put("cloud_chaptertitle", bookprogress.getChapterTitle());
        contentvalues.put("cloud_maxchapter", Integer.valueOf(bookprogress.getMaxChapter()));
        contentvalues.put("cloud_sourcetype", Integer.valueOf(bookprogress.getSourceType()));
        contentvalues.put("cloud_last_chapter_title", bookprogress.getLastChapterTitle());
        contentvalues.put("cloud_last_upload_time", Long.valueOf(bookprogress.getLastUploadTime()));
        contentvalues.put("cloud_downloadinfo", bookprogress.getDownloadInfo());
        contentvalues.put("cloud_restype", Integer.valueOf(bookprogress.getResType()));
        contentvalues.put("cloud_comic_offset", bookprogress.getComicOffset());
        return contentvalues;
    }

    /**
     * Replaces the table's contents with the given list. The order matters: mergeExisting reads
     * stored rows first, clearAll then empties the table, and insertAll runs only if clearing
     * succeeded. The nested calls to other synchronized methods work because Java monitors are
     * reentrant.
     */
    public synchronized boolean saveAll(ArrayList<BookProgress> arraylist)
    {
        mergeExisting(arraylist);
        if(clearAll())
            return insertAll(arraylist);
        return false;
    }

    /**
     * Updates or inserts by book id: looks up the _id of the first row with this book id, updates
     * that row if one exists, and otherwise inserts a new row.
     */
    public synchronized boolean save(BookProgress bookprogress)
    {
        long result;
        Cursor cursor = null;
        boolean flag=false;
        try{
            SQLiteDatabase sqlitedatabase = dbHelper.getDatabase();
            ContentValues contentvalues = toContentValues(bookprogress);
            cursor = sqlitedatabase.query("cloud_tag_shelf", new String[] {"_id"}, "bookid= '" +  bookprogress.getBookId() + "'", null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                result = sqlitedatabase.update("cloud_tag_shelf", contentvalues, "_id=" + cursor.getInt(0), null);
            }else result = sqlitedatabase.insert("cloud_tag_shelf", null, contentvalues);
            // insert returns -1 on failure, and update returns a row count that is never negative,
            // so only a failed insert or an exception gives false.
            flag = result >= 0L;
        }catch (Exception exception)
        {
            Logger.e("DB", (new StringBuilder()).append("CloudTagListDBHandle put with exception : ").append(exception.getMessage()).toString());
            flag = false;
        }finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (dbHelper != null)
            {
                dbHelper.closeDatabase();
            }
        }
        return flag;
    }

    /**
     * Applies the steps for the given old version, with version 1 falling through to the step for
     * version 2. Version 1 adds cloud_restype and then cloud_comic_offset, version 2 adds only
     * cloud_comic_offset, and any other value returns without change.
     */
    public final void migrate(SQLiteDatabase sqlitedatabase, int version)
    {
        switch (version)
        {
        default:
            return;

        case 1:
            addRestypeColumn(sqlitedatabase);
            break;

        case 2:
            break;
        }
        addComicOffsetColumn(sqlitedatabase);
    }

    /**
     * Adds cloud_restype unless a select of it returns at least one row; in that case the version
     * is set to 2 and the ALTER is skipped.
     */
    public final void addRestypeColumn(SQLiteDatabase sqlitedatabase)
    {
        Cursor cursor;
        cursor = null;
        try
        {
            // Selecting the column is the existence check: a missing column makes rawQuery throw
            // instead of returning a cursor.
            cursor = sqlitedatabase.rawQuery("select cloud_restype from cloud_tag_shelf", null);
            if (cursor != null && cursor.getCount() > 0)
            {
                sqlitedatabase.setVersion(2);
                return;
            }
        }
        catch (Exception exception)
        {
            Logger.e("DB", (new StringBuilder()).append(" update2To3 :").append(exception.toString()).toString());
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        // Reached when the column is missing or the query failed
        sqlitedatabase.execSQL("ALTER TABLE cloud_tag_shelf ADD cloud_restype integer default 0");
    }

    /**
     * Uses the same check-then-alter steps as addRestypeColumn, for cloud_comic_offset, and sets
     * version 3 when the check returns rows. migrate runs it last for both old versions 1 and 2.
     */
    public final void addComicOffsetColumn(SQLiteDatabase sqlitedatabase)
    {
        Cursor cursor;
        cursor = null;
        try
        {
            cursor = sqlitedatabase.rawQuery("select cloud_comic_offset from cloud_tag_shelf", null);
            if (cursor != null && cursor.getCount() > 0)
            {
                sqlitedatabase.setVersion(3);
                return;
            }
        }
        catch (Exception exception)
        {
            Logger.e("DB", (new StringBuilder()).append(" update2To3 :").append(exception.toString()).toString());
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        // Reached when the column is missing or the query failed
        sqlitedatabase.execSQL("ALTER TABLE cloud_tag_shelf ADD cloud_comic_offset text");
    }
}
