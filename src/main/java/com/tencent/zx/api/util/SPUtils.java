/*
 * Wraps one private SharedPreferences file so callers store and read values without handling
 * editors. put picks the typed setter from the runtime class of the value, and get picks the typed
 * getter from the runtime class of the default. A key should therefore be read with a default of
 * the type it was stored as. Every write ends in commit, which saves synchronously on the calling
 * thread.
 */
package com.tencent.zx.api.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, in one SharedPreferences file. put stores by the value's type;
 * get returns the stored value in the type of the default (or the default when absent).
 */
public class SPUtils {

    public static final String FILE_NAME = "zx_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, such as Double, are stored as their toString text. A null value stores
            // a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.commit();
    }

    /**
     * Example: after put(ctx, "n", 5), get(ctx, "n", 0) returns Integer 5. get(ctx, "n", "") would
     * ask for a String where an int is stored.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or unlisted default reads the key as a String with null as fallback, matching how
        // put stores other types.
        return sp.getString(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
