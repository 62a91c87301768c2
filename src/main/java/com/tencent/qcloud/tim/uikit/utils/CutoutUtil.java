/*
 * Detects a display notch (cutout), first through the Hw, XiaoMi, Oppo and Vivo checks
 * (reflection, a system property or a package feature), and then through the platform
 * DisplayCutout API. It also measures the status bar or notch height for layout. setCutout is the
 * main entry point: it makes the window fullscreen with a transparent status bar, and if hasCutout
 * reports a notch, it lets content extend into the cutout and hides the status and navigation
 * bars. The reflective helpers swallow their failures and return false, zero or a default instead.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CutoutUtil {
    /**
     * Passed as the argument to LayoutParamsEx addHwFlags and clearHwFlags in setNotchInHw and
     * setNotNotchInHw.
     */
    public final static int FLAG_NOTCH_SUPPORT = 0x00010000;

    public final static int VIVO_FILLET = 0x00000008;   // is RoundCorner Display

    /**
     * Passed to FtFeature.isFeatureSupport in hasNotchAtVivo.
     */
    public final static int VIVO_NOTCH = 0x00000020;    // is Notch Enable

    /**
     * If the notch_height resource does not exist, this falls back to the status bar height rather
     * than 0.
     */
    public static int getNotchHeightInXiaoMi(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return getStatusBarHeight(context);
    }

    /**
     * Returns {0, 0} when the class or method is missing or the call throws; getStatusHeight uses
     * index 1 as the height.
     */
    public static int[] getNotchSizeInHw(Context context) {
        int[] ret = {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Unlike the height lookup, a missing notch_width resource gives 0.
     */
    public static int getNotchWidthInXiaoMi(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Looks up the platform dimen first, and only if it is absent falls back to reflection, with
     * 96 pixels as the final default.
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusHeight = getValue(context, "com.android.internal.R$dimen", "system_bar_height", 96);
        }
        return statusHeight;
    }

    /**
     * Each branch assigns a value, so the initial -1 is never returned; for example, if the Hw
     * size comes back as {w, 0}, ret[1] is 0 and the status bar height is used instead.
     */
    public static int getStatusHeight(Activity activity) {
        int statusHeight = -1;
        if (RomUtils.isEmui() && hasNotchInHw(activity)) {
            int[] ret = getNotchSizeInHw(activity);
            statusHeight = ret[1] > 0 ? ret[1] : getStatusBarHeight(activity);
        } else if (RomUtils.isMiui() && hasNotchInXiaoMi()) {
            statusHeight = getNotchHeightInXiaoMi(activity);
        } else {
            statusHeight = getStatusBarHeight(activity);
        }
        return statusHeight;
    }

    /**
     * Creates an instance of the class to read a public int field, parses its text as a dimen id
     * and converts that to pixels; only the four listed exceptions fall back to defValue, so a
     * NumberFormatException or a resource lookup failure reaches the caller.
     */
    private static int getValue(Context context, String className, String fieldName, int defValue) {
        try {
            Class clazz = Class.forName(className);
            Object object = clazz.newInstance();
            Field field = clazz.getField(fieldName);
            int dimenId = Integer.valueOf(field.get(object).toString());
            return context.getResources().getDimensionPixelSize(dimenId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Below API 28 the platform path always returns false, so only the vendor checks can report a
     * notch there. From API 29 it reads the display's cutout, known already when setCutout runs early
     * in onCreate; on API 28 it reads getRootWindowInsets, which is null until the decor view is
     * attached and then also yields false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasCutout(Activity activity, Window window) {
        //先判断华为，小米，OPPO，vivo四个品牌。
        if (RomUtils.isEmui() && hasNotchInHw(activity)) {
            // The first vendor check that reports a notch wins; the platform check below runs only
            // if all four are false.
            return true;
        }
        if (RomUtils.isMiui() && hasNotchInXiaoMi()) {
            return true;
        }
        if (RomUtils.isOppo() && hasNotchInOppo(activity)) {
            return true;
        }
        if (RomUtils.isVivo() && hasNotchAtVivo(activity)) {
            return true;
        }
        //剩下的可以归为原生的Android系统。
        WindowInsets windowInsets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? window.getDecorView().getRootWindowInsets() : null;
        // Before API 29, null insets mean the decor view is not attached yet; from API 29 the
        // cutout comes from the display, so null insets do not matter there.
        if (windowInsets == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }

        // API 28，Android 原生系统检测方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // All four conditions must hold; a cutout with bounding rects but a safe top inset of
            // 0 still counts as no notch.
            DisplayCutout displayCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? activity.getWindowManager().getDefaultDisplay().getCutout() : windowInsets.getDisplayCutout();
            //刘海对象不为null，边界矩形列表不为空，并且顶部安全区高度大于0
            return displayCutout != null
                    && displayCutout.getBoundingRects() != null
                    && displayCutout.getBoundingRects().size() > 0
                    && displayCutout.getSafeInsetTop() > 0;
        } else {
            return false;
        }
    }

    /**
     * Catches Throwable, so a missing FtFeature class or method, or any failure in the call,
     * returns false.
     */
    public static boolean hasNotchAtVivo(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            //通过FtFeature的isFeatureSupport判断是否有刘海屏。
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // The Class object is passed as the receiver, which a static method ignores.
            return (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Same reflective pattern as getNotchSizeInHw, returning false when the class or method is
     * missing.
     */
    public static boolean hasNotchInHw(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean hasNotchInOppo(Context context) {
        // A plain feature query with no reflection; it returns false on devices that don't declare
        // the feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Reads the hidden SystemProperties.getInt by reflection with a default of 0; only an exact
     * value of 1 counts as a notch.
     */
    public static boolean hasNotchInXiaoMi() {
        boolean ret = false;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // 取值为1，说明设备是具有刘海属性的。
            int result = (int) get.invoke(null, "ro.miui.notch", 0);
            if (1 == result) {
                ret = true;
            }
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * requestWindowFeature throws once content has been added, so this must run before
     * setContentView.
     */
    public static void setCutout(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = activity.getWindow();
        // Fullscreen and a transparent status bar are applied on every device; only the cutout
        // layout below depends on hasCutout.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        if (hasCutout(activity, window)) {
            setNotchInFullScreen(activity, window);
        }
    }

    /**
     * Does nothing for a null window, and ignores any reflection failure.
     */
    public static void setNotNotchInHw(Window window) {
        if (null == window) {
            return;
        }
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("clearHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    private static void setNotchInFullScreen(Activity activity, Window window) {
        //内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets the window content draw into the cutout area on the short edges of
            // the screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // 0x00000400: 布局延伸到状态栏  0x00000004: 隐藏状态栏  0x00000002: 隐藏导航栏
        int option = window.getDecorView().getSystemUiVisibility() | 0x00000400 | 0x00000004 | 0x00000002;
        // ORing with the current value keeps any system UI flags already set.
        window.getDecorView().setSystemUiVisibility(option);
    }

    /**
     * Does the reverse of setNotNotchInHw, adding FLAG_NOTCH_SUPPORT instead of clearing it, and
     * ignores failures the same way.
     */
    public static void setNotchInHw(Window window) {
        if (null == window) {
            return;
        }
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
        }
    }

    public static void setNotchInXiaoMi(Activity activity) {
        try {
            int flag = 0x00000100 | 0x00000200 | 0x00000400;
            // The combined flag goes unchanged to Window.addExtraFlags through reflection; if that
            // method is missing, the exception is swallowed.
            Window.class.getMethod("addExtraFlags", Integer.TYPE).invoke(activity.getWindow(), flag);
        } catch (Exception e) {
        }
    }
}
