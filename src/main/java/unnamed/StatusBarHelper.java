/*
 * Static helpers for the window's status bar: full-screen mode, a cached status bar height, notch
 * detection, and the status bar color with its system UI flags. Notch checks use the display
 * cutout on Android P and later, and on older versions they choose a vendor check by manufacturer;
 * each check returns false on any exception.
 */
package unnamed;


import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarHelper {
    /**
     * Cache shared by all callers; 0 means the height has not been looked up yet, so a lookup that
     * also yields 0 is repeated on the next call.
     */
    public static int statusBarHeight = 0;

    public static void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN is set with itself as the mask so only that bit changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight2 = statusBarHeight;
        if (statusBarHeight2 != 0) {
            return statusBarHeight2;
        }
        try {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // An identifier of 0 means the resource was not found; the height then stays 0 and is
            // stored, which leaves the cache empty.
            if (identifier > 0) {
                statusBarHeight2 = context.getResources().getDimensionPixelSize(identifier);
            }
            statusBarHeight = statusBarHeight2;
            return statusBarHeight2;
        } catch (Exception e) {
            // The 20 dp fallback is returned without being cached, so a later call tries the
            // resource again.
            return DensityUtils.dpToPx(context, 20.0f);
        }
    }

    public static boolean hasNotchHuawei(Activity activity) {
        try {
            Class<?> cls = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return ((Boolean) cls.getMethod("hasNotchInScreen").invoke(cls)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // getRootWindowInsets can be null before the view is attached; the resulting
                // exception is caught and counted as no notch.
                if (activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        // Before Android P, fall back to vendor-specific notch checks
        String manufacturer = Build.MANUFACTURER;
        // Names are compared ignoring case, so "Xiaomi" and "xiaomi" both match; any other maker
        // gives false.
        if (manufacturer == null || manufacturer.length() == 0) {
            return false;
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return hasNotchHuawei(activity);
        }
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return hasNotchXiaomi(activity);
        }
        if (manufacturer.equalsIgnoreCase("oppo")) {
            return hasNotchOppo(activity);
        }
        if (manufacturer.equalsIgnoreCase("vivo")) {
            return hasNotchVivo(activity);
        }
        return false;
    }

    public static boolean hasNotchOppo(Activity activity) {
        try {
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasNotchVivo(Activity activity) {
        try {
            Class<?> cls = Class.forName("android.util.FtFeature");
            return ((Boolean) cls.getMethod("isFeatureSupport", Integer.TYPE).invoke(cls, 32)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasNotchXiaomi(Activity activity) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // The property is read with a default of 1, so a device that lacks it is reported as
            // having a notch.
            return ((Integer) cls.getMethod("getInt", String.class, Integer.TYPE).invoke(cls, "ro.miui.notch", 1)).intValue() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Weighted luminance truncated to int; for example, white gives 255 and counts as light, while
     * gray 128,128,128 gives 128 and does not.
     */
    public static boolean isLightColor(int color) {
        return ((int) ((((double) Color.red(color)) * 0.299d) + (((double) Color.green(color)) * 0.587d) + (((double) Color.blue(color)) * 0.114d))) >= 192;
    }

    public static void setStatusBarStyle(Activity activity, int color, boolean immersive, boolean lightStatusBar) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below Lollipop none of this is applied and the window is left unchanged.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared so the color set below shows.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (sdkInt >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(color);
                if (lightStatusBar) {
                    // The light flag asks for dark icons; immersive keeps LAYOUT_FULLSCREEN so
                    // content still extends under the bar.
                    flags = immersive ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                } else if (!immersive) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }
            } else if (immersive) {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                activity.getWindow().setStatusBarColor(color);
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // This replaces all earlier system UI visibility flags on the decor view, not just the
            // status bar ones.
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }
}
