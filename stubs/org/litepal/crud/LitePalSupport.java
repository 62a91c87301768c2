// Stand-in for LitePal (org.litepal, not served): the base of a stored model. Its fields of plain types
// (numbers, booleans, chars, strings, dates) are the columns of a table named after the class; each row
// has an id kept in baseObjId.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public class LitePalSupport {
    /** The tables already checked, per open database. */
    private static final WeakHashMap<SQLiteDatabase, Set<String>> READY = new WeakHashMap<>();

    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it was saved or found before. */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = ensureTable(db, getClass());
        ContentValues values = values(this);
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    /** Updates the rows matching the conditions (condition, args...) with this object, or saves it when none match. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        SQLiteDatabase db = LitePal.getDatabase();
        String table = ensureTable(db, getClass());
        String[] args = java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, "id")) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        db.update(table, values(this), conditions[0], args);
        baseObjId = ids.get(0);
        return true;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        SQLiteDatabase db = LitePal.getDatabase();
        int rows = db.delete(ensureTable(db, getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    // ---- mapping between model classes and tables ----

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Makes the model's table, or adds the columns it lacks, once per open database. */
    public static String ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        Set<String> ready;
        synchronized (READY) {
            ready = READY.get(db);
            if (ready == null) READY.put(db, ready = Collections.synchronizedSet(new HashSet<>()));
        }
        if (ready.contains(table)) return table;
        // On the first use of a model on an open database, this creates the table and then adds
        // any missing columns, whatever the database version, and it never drops a column. LitePal
        // differs: it builds the tables of the classes mapped for the database and alters them
        // only when the version is raised.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
        }
        for (Field field : columns(modelClass)) {
            if (!present.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" " + sqlType(field.getType()));
            }
        }
        ready.add(table);
        return table;
    }

    /**
     * Fields of other types, such as another model or a list of models, get no column here, so
     * they are neither saved nor loaded. LitePal differs: it maps such associations between models
     * to foreign-key columns or join tables.
     */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                if (sqlType(field.getType()) == null || "id".equalsIgnoreCase(field.getName())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        return null;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            try {
                Object v = field.get(model);
                String name = field.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(name, ((Date) v).getTime());
                else if (v instanceof Character) values.put(name, v.toString());
                else if (v instanceof Number && (v instanceof Float || v instanceof Double)) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        T model = newInstance(modelClass);
        for (Field field : columns(modelClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) continue;
            try {
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) field.set(model, null);
                } else if (t == String.class) field.set(model, cursor.getString(index));
                else if (t == int.class || t == Integer.class) field.set(model, cursor.getInt(index));
                else if (t == long.class || t == Long.class) field.set(model, cursor.getLong(index));
                else if (t == short.class || t == Short.class) field.set(model, cursor.getShort(index));
                else if (t == byte.class || t == Byte.class) field.set(model, (byte) cursor.getInt(index));
                else if (t == boolean.class || t == Boolean.class) field.set(model, cursor.getInt(index) != 0);
                else if (t == float.class || t == Float.class) field.set(model, cursor.getFloat(index));
                else if (t == double.class || t == Double.class) field.set(model, cursor.getDouble(index));
                else if (t == Date.class) field.set(model, new Date(cursor.getLong(index)));
                else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) field.set(model, s.charAt(0));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        }
        return model;
    }

    /** Through the no-argument constructor, or else the shortest one given default values. */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) best = c;
        }
        try {
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (t == boolean.class) args[i] = false;
                else if (t == char.class) args[i] = '\0';
                else if (t == long.class) args[i] = 0L;
                else if (t == float.class) args[i] = 0f;
                else if (t == double.class) args[i] = 0d;
                else if (t == byte.class) args[i] = (byte) 0;
                else if (t == short.class) args[i] = (short) 0;
                else if (t == int.class) args[i] = 0;
            }
            best.setAccessible(true);
            return modelClass.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + modelClass.getName(), e);
        }
    }
}
