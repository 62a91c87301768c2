/*
 * Process-wide singleton that reads and writes values in named shared preference files opened with
 * the multi-process mode. Writes commit before returning, and reads fall back to the given default
 * on any error. All four accessors are synchronized on the single instance, so calls from
 * different threads run one at a time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    public static volatile PrefsHelper instance;
    public Context context;

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored.
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public synchronized void putLong(String name, String key, long value) {
        // commit writes synchronously, so this call blocks
        // the caller until the file is written.
        SharedPreferences.Editor edit = this.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * Same blocking commit as putLong.
     */
    public synchronized void putString(String name, String key, String value) {
        SharedPreferences.Editor edit = this.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public synchronized long getLong2(String name, String key, long defValue) {
        try {
            // A stored value of another type under this key makes getLong throw, which is caught
            // and turns into defValue.
            return this.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).getLong(key, defValue);
        } catch (Throwable th) {
        }
        return defValue;
    }

    public synchronized String getString3(String name, String key, String defValue) {
        try {
            // Any failure, such as a key holding a non-string value, returns defValue instead of
            // throwing.
            return this.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).getString(key, defValue);
        } catch (Throwable th) {
        }
        return defValue;
    }
}
