/*
 * Switches the status bar between dark icons on a light bar and the default, choosing the route by
 * ROM. Flyme uses a private LayoutParams flag and MIUI a Window extra flag, both reached by
 * reflection; other devices on API 23+ use SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. setStatusBarMode picks
 * the route with RomUtils. Other methods make the bar transparent or colored, or shift a view down
 * by CutoutUtil.getStatusHeight so content drawn under the bar stays visible.
 */
package com.tencent.zx.res.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {


    /**
     * Returns true only when both reflective fields exist and the params are written back; any
     * exception returns false with the window unchanged. Setting the bit gives dark icons.
     */
    public static boolean setFlymeStatusBarTextMode(Activity activity, boolean isLightStatusBar) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag field is static, so it is read with a null instance, while meizuFlags
                // is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLightStatusBar) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the field alone does not affect the window; setAttributes pushes the
                // params so the change takes effect.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }


    /**
     * Returns false when the MIUI class, field or setExtraFlags method is missing, and the API 23
     * flags below are then skipped; failures in that second block leave the result true.
     */
    public static boolean setMIUIStatusBarTextMode(Activity activity, boolean isLightStatusBar) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isLightStatusBar) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return false;
            }

            try {
                // setSystemUiVisibility replaces the whole visibility value, so any system UI
                // flags set before are cleared here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isLightStatusBar) {
                        int darkModeFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        activity.getWindow().getDecorView().setSystemUiVisibility(darkModeFlag);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }


    /**
     * Translation moves only where the view is drawn; its layout bounds and its neighbours stay
     * where they were.
     */
    public static void setMarginTopStateBar(Activity activity, View view) {
        if (view != null) {
            view.setTranslationY(CutoutUtil.getStatusHeight(activity));
        }
    }


    public static void setPaddingStateBar(Activity activity, View view) {
        if (view != null) {
            // Adds to the current top padding, so calling it twice on the same view adds the bar
            // height twice.
            view.setPadding(view.getPaddingLeft(), CutoutUtil.getStatusHeight(activity) + view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }


    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // colorResId is a color resource id, not a color value; below API 21 nothing happens.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    /**
     * The results of the ROM-specific calls are ignored, so on MIUI or Flyme a failed reflection
     * does not fall back to the generic flag. On other ROMs below API 23, or on any device below
     * API 19, nothing changes.
     */
    public static void setStatusBarMode(Activity mActivity, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (RomUtils.isMiui()) {
                setMIUIStatusBarTextMode(mActivity, lightMode);
            } else if (RomUtils.isFlyme()) {
                setFlymeStatusBarTextMode(mActivity, lightMode);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                if (lightMode) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                mActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        }
    }


    public static void setTranslateStateBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so the translucent flags are cleared first. The
            // layout flag lets content extend under the transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 no color can be set, so the bar is made translucent instead.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
