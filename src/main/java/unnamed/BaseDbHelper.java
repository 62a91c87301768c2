/*
 * Runs one insert or one update on the database a DatabaseHelper hands out, then closes it through
 * the helper in a finally block, whether the statement worked, failed or threw. Each method
 * reports the outcome as a boolean and logs exceptions instead of throwing them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.component.logger.Logger;

/**
 * Base of the small table helpers: one insert and one update on a DatabaseHelper's database,
 * closing it afterwards.
 */
public class BaseDbHelper {

    public boolean insert(DatabaseHelper helper, String table, ContentValues values) {
        try {
            SQLiteDatabase db = helper.getDatabase();
            // SQLiteDatabase.insert returns -1 when the row could not be written, so only a real
            // row id counts as success.
            return db != null && db.insert(table, null, values) != -1;
        } catch (Exception e) {
            Logger.e("BaseDbHelper", "insert: " + e.getMessage());
            return false;
        } finally {
            helper.closeDatabase();
        }
    }

    public boolean update(DatabaseHelper helper, String table, ContentValues values, String whereClause) {
        // Empty or null values return false before the database is opened.
        if (values == null || values.size() == 0) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getDatabase();
            return db != null && db.update(table, values, whereClause, null) > 0;
        } catch (Exception e) {
            Logger.e("BaseDbHelper", "update: " + e.getMessage());
            return false;
        } finally {
            helper.closeDatabase();
        }
    }
}
