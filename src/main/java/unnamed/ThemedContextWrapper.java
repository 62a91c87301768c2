/*
 * Wraps a Context so it serves resources from ThemeAwareResources with a private Theme copied from
 * the base context when that is supported, and from CachedResources with the base theme otherwise.
 * wrap reuses one wrapper per base context through a static list of weak references guarded by
 * cacheLock. It prunes cleared references on each call and only builds a new wrapper when none
 * matches.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemedContextWrapper extends ContextWrapper {
    public static final Object cacheLock = new Object();
    /**
     * Created lazily inside wrap and only touched while holding cacheLock.
     */
    public static ArrayList<WeakReference<ThemedContextWrapper>> wrapperCache;
    public final Resources resources;
    /**
     * Null when ThemeAwareResources is unsupported; getTheme and setTheme then go to
     * ContextWrapper.
     */
    public final Resources.Theme theme;

    public ThemedContextWrapper(Context base) {
        super(base);
        if (ThemeAwareResources.isSupported()) {
            resources = new ThemeAwareResources(this, base.getResources());
            theme = resources.newTheme();
            // Copies the base theme once at construction, so later changes to the base theme are
            // not seen here.
            theme.setTo(base.getTheme());
        } else {
            resources = new CachedResources(this, base.getResources());
            theme = null;
        }
    }

    public static boolean shouldWrap(Context context) {
        // Skips contexts that are already wrappers or already use either resources class, which
        // prevents nesting; on API 21 and above it wraps only when ThemeAwareResources is
        // supported.
        return !(context instanceof ThemedContextWrapper)
                && !(context.getResources() instanceof CachedResources)
                && !(context.getResources() instanceof ThemeAwareResources)
                && (Build.VERSION.SDK_INT < 21 || ThemeAwareResources.isSupported());
    }

    public static Context wrap(Context context) {
        if (!shouldWrap(context)) {
            return context;
        } else {
            synchronized (cacheLock) {
                if (wrapperCache == null) {
                    wrapperCache = new ArrayList();
                } else {
                    // Drop references whose wrappers were garbage collected
                    for (int i = wrapperCache.size() - 1; i >= 0; --i) {
                        WeakReference<ThemedContextWrapper> ref = wrapperCache.get(i);
                        if (ref == null || ref.get() == null) {
                            wrapperCache.remove(i);
                        }
                    }

                    for (int i = wrapperCache.size() - 1; i >= 0; --i) {
                        WeakReference<ThemedContextWrapper> ref = wrapperCache.get(i);
                        ThemedContextWrapper wrapper = ref != null ? ref.get() : null;
                        // Identity comparison, so only the very same base context object reuses a
                        // wrapper.
                        if (wrapper != null && wrapper.getBaseContext() == context) {
                            return wrapper;
                        }
                    }
                }

                ThemedContextWrapper wrapper = new ThemedContextWrapper(context);
                // A weak reference, so the cache alone does not keep a wrapper or its base context
                // alive.
                wrapperCache.add(new WeakReference(wrapper));
                return wrapper;
            }
        }
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme == null ? super.getTheme() : theme;
    }

    @Override
    public void setTheme(int themeResId) {
        if (theme == null) {
            super.setTheme(themeResId);
        } else {
            // force=true lets the style's values override ones already in the copied theme.
            theme.applyStyle(themeResId, true);
        }
    }
}
