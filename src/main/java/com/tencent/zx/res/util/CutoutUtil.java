/*
 * Detects a display notch and measures the status bar, trying vendor-specific reflective checks
 * first (each gated by a RomUtils ROM test) and the platform DisplayCutout API as the fallback.
 * setCutout is the entry point: it removes the title, makes the window fullscreen with a
 * transparent status bar and, when hasCutout reports a notch, lets content extend into the cutout
 * area and hides the system bars. getStatusHeight picks a height by the same vendor order. Every
 * reflective helper swallows its failures and returns false, 0, {0, 0} or a supplied default
 * instead of throwing.
 */
package com.tencent.zx.res.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

public class CutoutUtil {
    // //////////////////////////小米刘海屏工具类
    public static int getNotchHeightInXiaoMi(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the status bar height is
        // used instead.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : getStatusBarHeight(context);
    }

    // 获取小米刘海屏宽度
    public static int getNotchWidthInXiaoMi(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // Fallback reads the internal R$dimen field by reflection, and 96 px is returned if
            // that lookup fails.
            return getValue(context, "com.android.internal.R$dimen", "system_bar_height", 96);
        }
    }

    public static int getStatusHeight(Activity context) {
        int height = 0;
        if (RomUtils.isEmui() && hasNotchInHw(context)) {
            int[] ret = getNotchSizeInHw(context);
            // Index 1 of the returned array is used as the height; the {0, 0} returned by a failed
            // lookup falls through to getStatusBarHeight.
            int statusHeight = ret[1];
            height = statusHeight > 0 ? statusHeight : getStatusBarHeight(context);
        } else if (RomUtils.isMiui() && hasNotchInXiaoMi()) {
            height = getNotchHeightInXiaoMi(context);
        } else {
            height = getStatusBarHeight(context);
        }
        return height;
    }

    private static int getValue(Context context, String className, String fieldName, int defaultValue) {
        try {
            Class<?> clazz = Class.forName(className);
            // The field value is parsed through toString as a resource id and then resolved to
            // pixels.
            Object instance = clazz.newInstance();
            final Object value = clazz.getField(fieldName).get(instance);
            int resId = Integer.valueOf(value.toString());
            return context.getResources().getDimensionPixelSize(resId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasCutout(Activity context, Window window) {
        boolean isNotchScreen = false;
        // Vendor checks run in order and the first true one wins; a false check falls through to
        // the next, and the platform API is consulted only when none matched.
        if (RomUtils.isEmui() && hasNotchInHw(context)) {
            isNotchScreen = true;
        } else if (RomUtils.isMiui() && hasNotchInXiaoMi()) {
            isNotchScreen = true;
        } else if (RomUtils.isOppo() && hasNotchInOppo(context)) {
            isNotchScreen = true;
        } else if (RomUtils.isVivo() && hasNotchAtVivo(context)) {
            isNotchScreen = true;
        } else {
            // getRootWindowInsets is null until the decor view is attached, after setCutout's early
            // call in onCreate; from API 29 the display's cutout is read instead, known already then.
            WindowInsets windowInsets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? window.getDecorView().getRootWindowInsets() : null;
            // Requires API 28 or higher, plus non-null insets below API 29.
            if ((windowInsets != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout displayCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? context.getWindowManager().getDefaultDisplay().getCutout() : windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    // A notch counts only if bounding rects exist and the cutout intrudes at the
                    // top (safe inset top above 0), so cutouts on other edges alone return false.
                    if (rects != null && rects.size() > 0 && displayCutout.getSafeInsetTop() > 0) {
                        isNotchScreen = true;
                    }
                }
            }
        }
        return isNotchScreen;
    }

    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Static method invoked reflectively with VIVO_NOTCH; any Throwable, including a
            // missing class, leaves the result false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean hasNotchInHw(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Static vendor method; every exception leaves the result false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInXiaoMi() {
        boolean ret = false;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);

            // Reads the system property through the hidden SystemProperties.getInt with default 0,
            // and only the value 1 counts as a notch.
            ret = ((int) getInt.invoke(null, "ro.miui.notch", 0) == 1);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static void setCutout(Activity context) {
        // requestWindowFeature must run before the activity sets its content view, otherwise the
        // platform throws.
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        final Window window = context.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        window.setStatusBarColor(Color.TRANSPARENT);//设置透明
        // 有刘海屏时设置全屏显示
        if (hasCutout(context, window)) {
            // Only notched screens get cutout layout and hidden bars; others keep just the
            // fullscreen flag and transparent status bar.
            setNotchInFullScreen(context, window);
        }
    }

    /**
     * 关闭华为刘海屏显示模式
     */
    public static void setNotNotchInHw(Window window) {
        if (window == null) {
            return;
        }
        try {
            final WindowManager.LayoutParams attrs = window.getAttributes();
            // Wraps the window's attributes in the vendor LayoutParamsEx by reflection and clears
            // the same flag bit that setNotchInHw adds; a missing class or method is ignored.
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("clearHwFlags", int.class);
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
        }
    }

    /**
     * 设置全屏时，内容延伸至刘海区
     */
    @SuppressLint("NewApi")
    private static void setNotchInFullScreen(Activity context, Window window) {
        // 设置使window内容延伸至刘海区
        // This field and mode exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
        // ORs onto the current visibility so existing flags are kept: content lays out under the
        // status bar, which is hidden along with the navigation bar.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    public static void setNotchInHw(Window window) {
        if (window == null) {
            return;
        }
        try {
            final WindowManager.LayoutParams attrs = window.getAttributes();
            // Same reflective wrapper as setNotNotchInHw, but adds the flag bit instead of
            // clearing it.
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
        }
    }

    public static void setNotchInXiaoMi(Activity context) {
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            // Calls the hidden Window.addExtraFlags with the combined bits; if the method is
            // absent, the exception is ignored.
            method.invoke(context.getWindow(), 0x00000100 | 0x00000200 | 0x00000400);
        } catch (Exception e) {
        }
    }

    /**
     * Equal to the literal flag passed in setNotchInHw and setNotNotchInHw.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;
    /**
     * Feature id passed to isFeatureSupport in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;// 是否有刘海屏
    public static final int VIVO_FILLET = 0x00000008; // 是否有圆角

    public static int[] getNotchSizeInHw(Context context) {
        // Returned unchanged if the reflective call fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }
}
