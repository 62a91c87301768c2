/*
 * Supplies view-configuration values across platform versions: newer releases call the
 * ViewConfiguration method directly, older ones fall back to a reflective call, a theme attribute,
 * half the touch slop, or a framework resource lookup. The reflective method is looked up once at
 * class load and reused by every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ScrollFactorCompat {
    public static Method scaledScrollFactorMethod;

    static {
        // The hidden method is sought only on API 25, and a failed lookup leaves the field null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                scaledScrollFactorMethod = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor", new Class[0]);
            } catch (Exception e) {
            }
        }
    }

    public static float getScaledScrollFactor(ViewConfiguration viewConfiguration, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Method method = scaledScrollFactorMethod;
            if (method != null) {
                try {
                    // Any failure, including a non-Integer return, drops through to the theme
                    // lookup.
                    return (float) ((Integer) method.invoke(viewConfiguration, new Object[0])).intValue();
                } catch (Exception e) {
                }
            }
        }
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute and converts it to pixels with the display metrics; 0 when
        // the theme lacks it.
        if (context.getTheme().resolveAttribute(16842829, typedValue, true)) {
            return typedValue.getDimension(context.getResources().getDisplayMetrics());
        }
        return 0.0f;
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration, Context context) {
        // API 26 and up reads the platform value; older releases share the single scroll factor
        // for both axes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return viewConfiguration.getScaledHorizontalScrollFactor();
        }
        return getScaledScrollFactor(viewConfiguration, context);
    }

    @Deprecated
    public static int getPagingTouchSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledPagingTouchSlop();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return viewConfiguration.getScaledVerticalScrollFactor();
        }
        return getScaledScrollFactor(viewConfiguration, context);
    }

    public static int getHoverSlop(ViewConfiguration viewConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return viewConfiguration.getScaledHoverSlop();
        }
        // Pre-P approximation: half the touch slop, integer-divided, e.g. 15 gives 7.
        return viewConfiguration.getScaledTouchSlop() / 2;
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
        Resources resources = context.getResources();
        // An identifier of 0 means the framework resource does not exist, giving false.
        int identifier = resources.getIdentifier("config_showMenuShortcutsWhenKeyboardPresent", "bool", "android");
        return identifier != 0 && resources.getBoolean(identifier);
    }
}
