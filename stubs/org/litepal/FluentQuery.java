// Stand-in for LitePal (org.litepal, not served): a query built in steps: where(condition, args...) and
// order(columns), then find / findFirst for a model class.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub has only where, order, find and findFirst; LitePal's FluentQuery also offers select,
 * limit, offset, count and the other aggregates, and async variants.
 */
public class FluentQuery {
    private String selection;
    private String[] args;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePalSupport.ensureTable(db, modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) rows.add(LitePalSupport.read(cursor, modelClass));
        }
        return rows;
    }
}
