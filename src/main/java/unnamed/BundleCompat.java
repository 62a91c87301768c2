/*
 * Stores and reads an IBinder in a Bundle on every API level. From API 18 it calls Bundle's own
 * getBinder and putBinder. Below that, Legacy looks up Bundle's getIBinder and putIBinder by
 * reflection once, caches the Method objects in static fields and reuses them. When a lookup or
 * call fails, the cached method is dropped, so later reads return null and later writes do
 * nothing.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BundleCompat {

    /**
     * On API 18 and above returns the platform's value for the key. Below it, Legacy returns null
     * when reflection is unavailable or fails.
     */
    public static IBinder getBinder(Bundle in, String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return in.getBinder(key);
        } else {
            return Legacy.getBinder(in, key);
        }
    }
    /**
     * On API 18 and above writes through the platform. Below it, a failed reflection lookup or
     * call drops the value without reporting an error.
     */
    public static void putBinder(Bundle in, String key, IBinder binder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            in.putBinder(key, binder);
        } else {
            Legacy.putBinder(in, key, binder);
        }
    }
    /**
     * The checked flags record that a lookup was already tried, so a missing method is searched
     * for only once per process.
     */
    public static class Legacy {
        public static Method getIBinderMethod;
        public static boolean getIBinderChecked;
        public static Method putIBinderMethod;
        public static boolean putIBinderChecked;
        public static IBinder getBinder(Bundle in, String key) {
            if (!getIBinderChecked) {
                try {
                    Class<Bundle> bundleClass = Bundle.class;
                    getIBinderMethod = bundleClass.getMethod("getIBinder", new Class[] {String.class});
                    getIBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    // ignore
                }
                getIBinderChecked = true;
            }
            if (getIBinderMethod != null) {
                try {
                    // A failing invoke leaves the catch blocks and reaches the line that clears
                    // the cached method, so this call and every later one return null without
                    // trying reflection again.
                    return (IBinder) getIBinderMethod.invoke(in, new Object[] {key});
                } catch (InvocationTargetException e) {
                } catch (IllegalAccessException e) {
                } catch (IllegalArgumentException e) {
                }
                // fallthrough
                getIBinderMethod = null;
            }
            return null;
        }

        public static void putBinder(Bundle in, String key, IBinder binder) {
            if (!putIBinderChecked) {
                try {
                    Class<Bundle> bundleClass = Bundle.class;
                    Class<?>[] args = new Class[] {String.class, IBinder.class};
                    putIBinderMethod = bundleClass.getMethod("putIBinder", args);
                    putIBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    // ignore
                }
                putIBinderChecked = true;
            }
            if (putIBinderMethod != null) {
                try {
                    putIBinderMethod.invoke(in, new Object[] {key, binder});
                } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                    // Clearing the method makes this write and all later ones silent no-ops. Since
                    // putIBinderChecked stays true, the lookup is not retried.
                    putIBinderMethod = null;
                }
            }
        }
    }
}
