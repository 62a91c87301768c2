/*
 * Detects display cutouts and software navigation bars from platform resources, system properties
 * and device-specific hooks called by reflection, then applies status bar, navigation bar and
 * cutout settings to activity windows, dialogs and popups. isBezelLessWithDeviceBrand turns the
 * device into a brand code, with 0 meaning no cutout handling, and isFillCutout says whether
 * content may extend into the cutout for that code. getMargins, setStatusBar, setNavigation and
 * the refresh helpers all branch on these two results. cutOutLeft and cutoutHeight are static
 * state written by the one-shot inset listeners that initDisplayCutout installs. On API 28 and up
 * the brand code stays 0 until such a listener has stored a positive inset, so initDisplayCutout
 * must run and insets must be dispatched before the margin and flag logic can see a cutout.
 * statusbar_type records which light-status-bar mechanism worked on the first probe in
 * setStatusBarLightMode, and later light and dark calls reuse it.
 */
package com.qq.reader.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.view.PageHeader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.BookHeaderPainter;
import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ReaderPagePaddingSetter;
import unnamed.TextLineRenderer;

public class ScreenModeUtils
{
    /**
     * Brand codes returned by isBezelLessWithDeviceBrand and used as switch labels in getMargins
     * and isFillCutout. A code is returned only when the brand's own notch probe succeeds;
     * otherwise the result is 0.
     */
    public static final int DEVICE_BRAND_HUAWEI_BEZEL_LESS = 3;
    public static final int DEVICE_BRAND_LENOVO_BEZEL_LESS = 5;
    public static final int DEVICE_BRAND_OPPO_BEZEL_LESS = 1;
    public static final int DEVICE_BRAND_SAMSUNG_BEZEL_LESS = 7;
    public static final int DEVICE_BRAND_VIVO_BEZEL_LESS = 2;
    public static final int DEVICE_BRAND_XIAOMI_BEZEL_LESS = 4;
    public static final int DEVICE_BRAND_ANDROID_P_BEZEL_LESS = 6;
    /**
     * Settings.Secure key read for code 3. A stored value of 0, or no value, makes isFillCutout
     * return true for that code.
     */
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * These mirror the platform's layoutInDisplayCutoutMode values. initDisplayCutout writes
     * SHORT_EDGES, and samsungReflectBezelLess writes the same value 1 as a literal through
     * reflection.
     */
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT = 0;
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES = 1;
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER = 2;
    /**
     * Fixed pixel margin that getMargins uses for code 1 on the left, top and right.
     */
    private static final int OPPO_MARGIN = 80;
    /**
     * These mirror the View.SYSTEM_UI_FLAG_* bit values. They are OR-ed into and masked out of the
     * decor view's system UI visibility.
     */
    private static final int SYSTEM_UI_FLAG_FULLSCREEN = 4;
    private static final int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
    private static final int SYSTEM_UI_FLAG_IMMERSIVE = 2048;
    private static final int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = 4096;
    private static final int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = 1024;
    private static final int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = 512;
    private static final int SYSTEM_UI_FLAG_LAYOUT_STABLE = 256;
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;
    private static final int SYSTEM_UI_FLAG_VISIBLE = 0;
    /**
     * Cutout insets in pixels, written only by the inset listeners. Both stay 0 until a listener
     * has run, and on API 28+ a 0 in both means isBezelLessWithDeviceBrand reports no cutout.
     */
    private static int cutOutLeft = 0;
    private static int cutoutHeight = 0;
    /**
     * -1 means not yet probed. setStatusBarLightMode stores 1, 2, 3 or 1000 for the mechanism that
     * worked, and setStatusBarDarkMode does nothing while the value is still -1.
     */
    private static int statusbar_type = -1;
    
    /**
     * Lets content draw under a status bar with dark icons. On API 21+ the window draws a
     * transparent bar background itself, unless isSpecificRomVersion21 matches. On API 19 and 20,
     * or when that ROM matches on 21+, the translucent-status flag is used instead.
     * setSystemUiVisibility replaces every bit with LAYOUT_FULLSCREEN alone, and
     * setStatusBarLightMode may then replace the bits again.
     */
    public static void addImmersiveStatusBarFlag(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isSpecificRomVersion21()) {
            final Window window = activity.getWindow();
            // The translucent flag is dropped so the transparent color set below shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Color 0 is fully transparent on API 21+. Below 21, setStatusBarWithColor adds no overlay
        // view for color 0, so the translucent flag alone shapes the bar.
        setStatusBarWithColor(activity, 0);
        setStatusBarLightMode(activity);
    }
    
    /**
     * Does nothing below API 19, or when the fragment is null or has no view yet. That makes it a
     * no-op if it is called before onCreateView has returned a view.
     */
    public static void changeTitleBarHeight(final Fragment f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && f != null && f.getView() != null) {
            final RelativeLayout titleBar = (RelativeLayout)f.getView().findViewById(R.id.common_titler);
            if (titleBar != null) {
                // The title bar is padded down by DbConstants.statusBarHeight and grows by the same
                // amount, so its content height stays the dimen. The toast bar gets that height
                // plus the extra top padding.
                titleBar.setPadding(0, DbConstants.statusBarHeight, 0, 0);
                // Example: with statusBarHeight 60 and a title bar dimen of 132 px, the bar is set
                // to 192 px high with 60 px of top padding. The dimen value is truncated to int
                // before the sum.
                final int height = DbConstants.statusBarHeight + (int)ReaderApplication.getApp().getResources().getDimension(R.dimen.bookstore_titlerbar_height);
                titleBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                // The web view layout is moved down by the same status bar height so its content
                // starts below the bar. It is looked up only when the title bar exists.
                final RelativeLayout webViewLayout = (RelativeLayout)f.getView().findViewById(R.id.webview_layout);
                if (webViewLayout != null) {
                    webViewLayout.setPadding(0, DbConstants.statusBarHeight, 0, 0);
                }
                final TextView toastTextBar = (TextView)f.getView().findViewById(R.id.main_toastbar);
                if (toastTextBar != null) {
                    toastTextBar.setPadding(0, DbConstants.statusBarHeight + (int)ReaderApplication.getApp().getResources().getDimension(R.dimen.toastbar_paddingtop), 0, 0);
                    toastTextBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                }
            }
        }
    }
    
    /**
     * Reports whether a software navigation bar is present. It returns false below API 19, for
     * models containing M460A, and for a null context. Otherwise it reads the framework bool
     * config_showNavigationBar. The system property qemu.hw.mainkeys can override it: "1" means
     * hardware keys and no bar, and "0" forces a bar.
     */
    public static boolean checkDeviceHasNavigationBar(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (Build.MODEL.contains("M460A")) {
            return false;
        }
        if (context == null) {
            return false;
        }
        final Resources res = context.getResources();
        boolean hasNavBar = false;
        // getIdentifier returns 0 when the framework does not define the resource. In that case
        // the fallback below treats a device with no permanent menu key as having a navigation
        // bar.
        final int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            hasNavBar = res.getBoolean(resourceId);
            // A null override, returned when the reflective read fails, leaves the resource value
            // unchanged.
            final String navBarOverride = getNavBarOverride();
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            }
            else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        }
        else {
            hasNavBar = !ViewConfiguration.get(context.getApplicationContext()).hasPermanentMenuKey();
        }
        return hasNavBar;
    }
    
    /**
     * Reverses the window flags set by addImmersiveStatusBarFlag. On API 21+ it also resets the
     * whole system UI visibility to 0, which drops any light-status-bar or fullscreen bits set
     * elsewhere. The status bar color is not restored here.
     */
    public static void clearImmersiveStatusBarFlag(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    
    /**
     * Adds a solid view at the top of the decor view, sized to DbConstants.statusBarHeight, as a
     * colored status bar background. This is used below API 21, where the translucent status flag
     * lets content draw under the bar.
     */
    private static void createStatusBar(final Activity activity, final int color) {
        final View statusView = new View(activity);
        final FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DbConstants.statusBarHeight);
        statusBarParams.gravity = Gravity.TOP;
        statusView.setLayoutParams(statusBarParams);
        statusView.setVisibility(View.VISIBLE);
        statusView.setBackgroundColor(color);
        final ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        decorView.addView(statusView);
    }
    
    /**
     * Left cutout inset stored by the most recent listener run, or 0 if none has run.
     */
    public static int getCutOutLeft() {
        return ScreenModeUtils.cutOutLeft;
    }
    
    /**
     * Top cutout inset stored by the most recent listener run, or 0 if none has run.
     */
    public static int getCutoutHeight() {
        return ScreenModeUtils.cutoutHeight;
    }
    
    // Returns the margins as { left, top, right, bottom }.
    public static int[] getMargins(final Context context) {
        // The values are pixels. The method returns all zeros when there is no brand code, or when
        // isFillCutout says content should stay out of the cutout, so callers can apply the result
        // without checking it first.
        final int[] result = new int[] { 0, 0, 0, 0 };
        final int deviceBrand = isBezelLessWithDeviceBrand(context);
        if (deviceBrand == 0) {
            return result;
        }
        if (!isFillCutout(context, deviceBrand)) {
            return result;
        }
        switch (deviceBrand) {
            case DEVICE_BRAND_OPPO_BEZEL_LESS: {
                // Code 1 uses the fixed OPPO_MARGIN on three sides and leaves the bottom at 0.
                result[2] = (result[1] = (result[0] = OPPO_MARGIN));
                result[3] = 0;
                break;
            }
            case DEVICE_BRAND_VIVO_BEZEL_LESS: {
                // Example for code 2 with a status bar height of 40 px: left and right are 60, top
                // is 40 and bottom is 30, each truncated after scaling.
                result[2] = (result[0] = (int)(Utility.getStatusBarHeight(context) * 1.5f));
                result[1] = Utility.getStatusBarHeight(context);
                result[3] = (int)(Utility.getStatusBarHeight(context) * 0.75f);
                break;
            }
            case DEVICE_BRAND_HUAWEI_BEZEL_LESS: {
                // Codes 3, 4 and 5 put the status bar height on the left, top and right, with no
                // bottom margin.
                result[2] = (result[1] = (result[0] = Utility.getStatusBarHeight(context)));
                result[3] = 0;
                break;
            }
            case DEVICE_BRAND_XIAOMI_BEZEL_LESS: {
                result[2] = (result[1] = (result[0] = Utility.getStatusBarHeight(context)));
                result[3] = 0;
                break;
            }
            case DEVICE_BRAND_LENOVO_BEZEL_LESS: {
                result[2] = (result[1] = (result[0] = Utility.getStatusBarHeight(context)));
                result[3] = 0;
                break;
            }
            case DEVICE_BRAND_ANDROID_P_BEZEL_LESS: {
                // Code 6 is returned only on API 28+, where initDisplayCutout stores the same
                // maximum inset in both fields. So left equals top here, and the right margin
                // stays 0.
                result[0] = ScreenModeUtils.cutOutLeft;
                result[1] = ScreenModeUtils.cutoutHeight;
                result[2] = 0;
                result[3] = 0;
                break;
            }
            case DEVICE_BRAND_SAMSUNG_BEZEL_LESS: {
                // Code 7 takes left and right from the right edge of the first cutout rectangle.
                // Top is the stored safe inset, or the status bar height if no listener has stored
                // a nonzero one yet.
                result[2] = (result[0] = ScreenModeUtils.cutOutLeft);
                result[1] = ((ScreenModeUtils.cutoutHeight != 0) ? ScreenModeUtils.cutoutHeight : Utility.getStatusBarHeight(context));
                result[3] = 0;
                break;
            }
        }
        return result;
    }
    
    /**
     * Reads the qemu.hw.mainkeys system property through the hidden SystemProperties.get. Any
     * failure, including a missing class or method, is swallowed and returns null.
     */
    private static String getNavBarOverride() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                final Class klass = Class.forName("android.os.SystemProperties");
                final Method m = klass.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                return (String)m.invoke(null, "qemu.hw.mainkeys");
            }
            catch (Throwable ex) {}
        }
        return null;
    }
    
    /**
     * On API 28+, opts the window into short-edge cutout mode and installs a listener that records
     * the cutout size on the next inset dispatch. Below 28, only devices matched by
     * isSamsungBezelLessDevice get the reflective variant. Any other pre-28 device leaves both
     * fields at 0.
     */
    public static void initDisplayCutout(final Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES lets content extend into the cutout on the
            // short edges.
            window.getAttributes().layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            final View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
                    // With no root insets yet, the listener is not removed here, so it runs again
                    // on the next dispatch.
                    if (decorView.getRootWindowInsets() == null) {
                        return null;
                    }
                    final DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        // Example: a portrait safe top inset of 80 with left 0 stores 80 in both
                        // fields. A landscape left inset of 80 with top 0 also stores 80 in both,
                        // so one number serves either orientation.
                        ScreenModeUtils.cutoutHeight = (ScreenModeUtils.cutOutLeft = Math.max(displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetLeft()));
                    }
                    // The listener removes itself after its first run with insets. The fields are
                    // captured once and are not updated by later inset changes such as rotation.
                    decorView.setOnApplyWindowInsetsListener(null);
                    // Passes the insets to the decor view's own handling, so layout goes on as if
                    // no listener had been set.
                    return decorView.onApplyWindowInsets(insets);
                }
            });
        }
        else if (isSamsungBezelLessDevice(ReaderApplication.getContext())) {
            samsungReflectBezelLess(window);
        }
    }
    
    /**
     * Pushes getMargins into the reader page painters. In read page mode 0 the left and right
     * margins are applied and top and bottom are zeroed. Any other mode applies top and bottom,
     * zeroes left and right, and raises statesbarView's bottom margin to 8 dp plus the bottom
     * margin. statesbarView is used only in the non-zero branch.
     */
    public static void initReaderPageBezelLess(final Context context, final View statesbarView) {
        final int[] margins = getMargins(context);
        if (margins != null) {
            if (Config.UserConfig.getReadPageMode(context.getApplicationContext()) == 0) {
                ReaderPagePaddingSetter.setExtraPaddingLeft(margins[0]);
                ReaderPagePaddingSetter.setExtraPaddingRight(margins[2]);
                BookHeaderPainter.setPaddingLeft(margins[0]);
                BookHeaderPainter.setPaddingRight(margins[2]);
                ReaderPagePaddingSetter.setExtraPaddingTop(0);
                ReaderPagePaddingSetter.setExtraPaddingBottom(0);
                TextLineRenderer.setOffsetY(0);
                PageHeader.setExtraPaddingTop(0);
                BookHeaderPainter.setPaddingTop(0);
                BookHeaderPainter.setPaddingBottom(0);
            }
            else {
                ReaderPagePaddingSetter.setExtraPaddingTop(margins[1]);
                TextLineRenderer.setOffsetY(margins[1]);
                PageHeader.setExtraPaddingTop(margins[1]);
                ReaderPagePaddingSetter.setExtraPaddingBottom(margins[3]);
                BookHeaderPainter.setPaddingTop(margins[1]);
                BookHeaderPainter.setPaddingBottom(margins[3]);
                // statesbarView must carry RelativeLayout.LayoutParams, or this cast throws. Its
                // left and right margins are reset to 0 and its top margin is kept. Example: a
                // bottom margin of 30 on a device where 8 dp is 24 px gives 54 px.
                final RelativeLayout.LayoutParams statesbarViewLp = (RelativeLayout.LayoutParams)statesbarView.getLayoutParams();
                statesbarViewLp.setMargins(0, statesbarViewLp.topMargin, 0, Utility.dip2px(8.0f) + margins[3]);
                ReaderPagePaddingSetter.setExtraPaddingLeft(0);
                ReaderPagePaddingSetter.setExtraPaddingRight(0);
                TextLineRenderer.setOffsetX(0);
                PageHeader.setExtraPaddingLeft(0);
                BookHeaderPainter.setPaddingLeft(0);
                BookHeaderPainter.setPaddingRight(0);
            }
        }
    }
    
    /**
     * True once either stored inset is positive, so it can only turn true after an inset listener
     * has fired.
     */
    private static boolean isAndroidPBezelLessDevice() {
        return ScreenModeUtils.cutoutHeight > 0 || ScreenModeUtils.cutOutLeft > 0;
    }
    
    /**
     * On API 28+ the brand is ignored and code 6 depends only on the stored insets. Below 28,
     * Build.BRAND is lowercased and matched by substring in the order shown; the first matching
     * brand decides. That brand's own probe must then succeed, or the result is 0 without trying
     * later brands.
     */
    public static int isBezelLessWithDeviceBrand(final Context context) {
        final String brand = Build.BRAND.toLowerCase();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isAndroidPBezelLessDevice() ? DEVICE_BRAND_ANDROID_P_BEZEL_LESS : 0;
        }
        if (brand.contains("oppo")) {
            return isOppoBezelLessDevice(context) ? DEVICE_BRAND_OPPO_BEZEL_LESS : 0;
        }
        if (brand.contains("vivo")) {
            return isVivoBezelLessDevice() ? DEVICE_BRAND_VIVO_BEZEL_LESS : 0;
        }
        if (brand.contains("huawei") || brand.contains("honor")) {
            return isHuaweiBezelLessDevice(context) ? DEVICE_BRAND_HUAWEI_BEZEL_LESS : 0;
        }
        if (brand.contains("xiaomi")) {
            return isXiaomiBezelLessDevice(context) ? DEVICE_BRAND_XIAOMI_BEZEL_LESS : 0;
        }
        if (brand.contains("lenovo") || brand.contains("motorola")) {
            return isLenovoBezelLessDevice(context) ? DEVICE_BRAND_LENOVO_BEZEL_LESS : 0;
        }
        if (brand.contains("samsung")) {
            return isSamsungBezelLessDevice(context) ? DEVICE_BRAND_SAMSUNG_BEZEL_LESS : 0;
        }
        return 0;
    }
    
    /**
     * Codes 2, 5, 6 and 7 keep the default of true. Code 1 is true unless the device-specific
     * compat query answers "true" for this package; any reflective failure keeps true. Code 3 is
     * true when the secure setting is 0 or absent. Code 4 is true when the global setting is 0 or
     * absent.
     */
    public static boolean isFillCutout(final Context context, final int type) {
        if (type == 0) {
            return false;
        }
        boolean result = true;
        switch (type) {
            case DEVICE_BRAND_OPPO_BEZEL_LESS: {
                Object obj = null;
                final String packageName = context.getPackageName();
                try {
                    final Class cls = Class.forName("com.color.util.ColorDisplayCompatUtils");
                    final Method method = cls.getMethod("getInstance");
                    final Object compatUtils = method.invoke(null);
                    final Method method2 = cls.getMethod("shouldNonImmersiveAdjustForPkg", packageName.getClass());
                    obj = method2.invoke(compatUtils, packageName);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    final String value = obj.toString();
                    // Only a string equal to "true", ignoring case, turns the result false. Any
                    // other string keeps true.
                    result = !String.valueOf(true).equalsIgnoreCase(value);
                    break;
                }
                break;
            }
            case DEVICE_BRAND_HUAWEI_BEZEL_LESS: {
                result = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0) == 0;
                break;
            }
            case DEVICE_BRAND_XIAOMI_BEZEL_LESS: {
                // Settings.Global needs API 17, so below it code 4 keeps true without reading the
                // setting.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    break;
                }
                result = (Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 0);
                break;
            }
        }
        return result;
    }
    
    /**
     * Calls a device-specific hasNotchInScreen by reflection on a fresh instance of the utility
     * class. Each listed reflective failure is printed and leaves the result false.
     */
    private static boolean isHuaweiBezelLessDevice(final Context context) {
        boolean ret = false;
        try {
            final Class HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            final Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get != null) {
                ret = (boolean)get.invoke(HwNotchSizeUtil.newInstance());
            }
        }
        catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }
        catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        }
        catch (IllegalAccessException e4) {
            e4.printStackTrace();
        }
        catch (InstantiationException e5) {
            e5.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Reads the framework bool config_screen_has_notch. When the resource is missing,
     * getIdentifier gives 0 and getBoolean throws. That exception is caught and the result stays
     * false.
     */
    private static boolean isLenovoBezelLessDevice(final Context context) {
        boolean hasNotch = false;
        try {
            final int resourceId = context.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
            hasNotch = context.getResources().getBoolean(resourceId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }
    
    /**
     * A plain package-manager feature query for a device-specific system feature name.
     */
    private static boolean isOppoBezelLessDevice(final Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
    
    /**
     * Reports a cutout when the framework string config_mainBuiltInDisplayCutout exists and is
     * non-empty. A missing resource leaves name null, which gives false, and any exception also
     * returns false.
     */
    private static boolean isSamsungBezelLessDevice(final Context mContext) {
        boolean ret = false;
        try {
            final Resources res = mContext.getResources();
            final int resId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String name = null;
            if (resId > 0) {
                name = res.getString(resId);
            }
            ret = TextUtils.isEmpty(name);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return !ret;
    }
    
    /**
     * Reads the system property once, uses DbConstants.enableInternalFlag as the loaded marker and
     * caches the value in DbConstants.nullableString. Later calls compare the cached value against
     * one fixed ROM version string.
     */
    public static boolean isSpecificRomVersion21() {
        if (!DbConstants.enableInternalFlag) {
            DbConstants.enableInternalFlag = true;
            DbConstants.nullableString = Utility.getSystemProperty("ro.build.version.emui");
        }
        return "EmotionUI_3.1".equals(DbConstants.nullableString);
    }
    
    /**
     * Asks a device-specific feature class, by reflection, whether feature id 32 is supported.
     * Each listed reflective failure is printed and leaves the result false.
     */
    private static boolean isVivoBezelLessDevice() {
        boolean ret = false;
        try {
            final Class ftFeature = Class.forName("android.util.FtFeature");
            final Method get = ftFeature.getMethod("isFeatureSupport", Integer.TYPE);
            if (get != null) {
                ret = (boolean)get.invoke(ftFeature.newInstance(), 32);
            }
        }
        catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }
        catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        }
        catch (IllegalAccessException e4) {
            e4.printStackTrace();
        }
        catch (InstantiationException e5) {
            e5.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Reads the integer system property ro.miui.notch by reflection, defaulting to 0. Only the
     * value 1 counts as a notch, and any failure gives false.
     */
    private static boolean isXiaomiBezelLessDevice(final Context context) {
        boolean isFill = false;
        try {
            final Class c = context.getClassLoader().loadClass("android.os.SystemProperties");
            final Method get = c.getMethod("getInt", String.class, Integer.TYPE);
            // getInt is static, so the receiver passed to invoke is ignored.
            isFill = ((Integer)get.invoke(c, "ro.miui.notch", 0) == 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return isFill;
    }
    
    /**
     * Does nothing when the window or its content view is null.
     */
    public static void refreshPopupWindowBezeLess(final Context context, final PopupWindow window) {
        // Only code 7 devices get SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN added to the popup
        // content; other bits are kept.
        if (window != null && window.getContentView() != null && isBezelLessWithDeviceBrand(context) == DEVICE_BRAND_SAMSUNG_BEZEL_LESS) {
            final View contentView = window.getContentView();
            contentView.setSystemUiVisibility(contentView.getSystemUiVisibility() | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    
    /**
     * Adjusts a dialog window at the top of the reader page, for code 7 only. Mode 1 takes the
     * dialog out of fullscreen at the top bar height with no padding. Mode 0 puts it in fullscreen
     * under the status bar, grows it by the status bar height and pads it by the same amount. Any
     * other mode only writes back the current visibility.
     */
    public static void refreshReadPageTopDialogBezelLess(final Context context, final Window window) {
        if (window == null) {
            return;
        }
        if (isBezelLessWithDeviceBrand(context) == DEVICE_BRAND_SAMSUNG_BEZEL_LESS) {
            final int barHeight = context.getResources().getDimensionPixelSize(R.dimen.readpage_topbar_height);
            final int isNight = Config.UserConfig.getReadPageMode(context);
            // Starting from the current bits keeps flags that this method does not manage.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (isNight == 1) {
                systemUiVisibility &= ~SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                final WindowManager.LayoutParams params = window.getAttributes();
                params.height = barHeight;
                window.getDecorView().setPadding(0, 0, 0, 0);
                // The edited attributes object takes effect only through setAttributes.
                window.setAttributes(params);
            }
            else if (isNight == 0) {
                systemUiVisibility |= SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                final WindowManager.LayoutParams params = window.getAttributes();
                final int statusBarHeight = Utility.getStatusBarHeight(context);
                // Example: a top bar of 120 px and a status bar of 60 px give a 180 px window with
                // 60 px of top padding, so the content area stays 120 px.
                params.height = barHeight + statusBarHeight;
                window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
                window.setAttributes(params);
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
    
    /**
     * Rebuilds both bars from saved settings. The status bar is shown when the user has not chosen
     * fullscreen, and the navigation bar follows the reader setting.
     */
    public static void refreshScreenDisplay(final Context context, final Window window) {
        setScreenDisplay(context, window, !Config.UserConfig.isFullScreen(context), Config.ReaderConfig.isShowNavigationBar(context));
    }
    
    /**
     * Reverses changeTitleBarHeight(Activity): the title bar gets no padding and its dimen height,
     * and the web view and toast bar lose their top padding. Does nothing below API 19.
     */
    public static void revertTitleBarHeight(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final RelativeLayout titleBar = (RelativeLayout)activity.findViewById(R.id.common_titler);
            if (titleBar != null) {
                titleBar.setPadding(0, 0, 0, 0);
                final int height = (int)activity.getResources().getDimension(R.dimen.bookstore_titlerbar_height);
                titleBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                final RelativeLayout webViewLayout = (RelativeLayout)activity.findViewById(R.id.webview_layout);
                if (webViewLayout != null) {
                    webViewLayout.setPadding(0, 0, 0, 0);
                }
                final TextView toastTextBar = (TextView)activity.findViewById(R.id.main_toastbar);
                if (toastTextBar != null) {
                    final float toastPaddingTop = activity.getResources().getDimension(R.dimen.toastbar_paddingtop);
                    toastTextBar.setPadding(0, 0, 0, 0);
                    toastTextBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                }
            }
        }
    }
    
    /**
     * Pre-28 path used by initDisplayCutout. On API 27 it tries to set layoutInDisplayCutoutMode
     * to 1 by reflection on the attributes object. If that fails, the error is printed and the
     * inset listener is still installed.
     */
    private static void samsungReflectBezelLess(final Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            final WindowManager.LayoutParams params = window.getAttributes();
            try {
                final Class layoutParamsCls = params.getClass();
                final Field field = layoutParamsCls.getField("layoutInDisplayCutoutMode");
                field.setAccessible(true);
                field.setInt(params, 1);
                window.setAttributes(params);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            final View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
                    if (insets == null) {
                        return null;
                    }
                    try {
                        final DisplayCutout cutoutInfo = insets.getDisplayCutout();
                        if (cutoutInfo != null) {
                            // Here the top inset and the left value come from different sources,
                            // so, unlike the API 28 listener, the two fields can differ.
                            ScreenModeUtils.cutoutHeight = cutoutInfo.getSafeInsetTop();
                            if (cutoutInfo.getBoundingRects() != null && cutoutInfo.getBoundingRects().size() >= 1) {
                                final Rect rect = cutoutInfo.getBoundingRects().get(0);
                                if (rect != null) {
                                    // The right edge of the first cutout rectangle becomes the
                                    // left margin. Example: a rectangle spanning x 0 to 90 stores
                                    // 90.
                                    ScreenModeUtils.cutOutLeft = rect.right;
                                }
                            }
                        }
                        // The listener removes itself only after a run without exceptions, then
                        // hands the insets to the decor view's default handling.
                        decorView.setOnApplyWindowInsetsListener(null);
                        return decorView.onApplyWindowInsets(insets);
                    }
                    catch (Exception e) {
                        // On an exception the listener stays installed and the insets are returned
                        // as received.
                        e.printStackTrace();
                        return insets;
                    }
                }
            });
        }
    }
    
    /**
     * If the device has the code 1 system feature and isFillCutout is false for the current brand
     * code, the status bar is forced visible. For example, on API 28+ with that feature, brand
     * code 0 makes isFillCutout false and shows the bar, while code 6 skips this branch. Otherwise
     * the window flags are changed only when fullscreen is configured and the API is 19+.
     */
    public static void setFullScreenExtra(final Activity activity, final boolean full) {
        if (isOppoBezelLessDevice(activity) && !isFillCutout(activity, isBezelLessWithDeviceBrand(activity))) {
            showStatusBar(activity);
        }
        else if (Config.UserConfig.isFullScreen(ReaderApplication.getApp()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (full) {
                // One is cleared before the other is set so both never apply.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }
    
    /**
     * Replaces every visibility bit. 5381 is IMMERSIVE_STICKY, LAYOUT_FULLSCREEN, LAYOUT_STABLE
     * and FULLSCREEN plus View's low-profile bit 1. 1281 keeps only LAYOUT_FULLSCREEN,
     * LAYOUT_STABLE and the low-profile bit. setFullScreenExtra then sets the matching window
     * flags; below API 19 only window flags are used.
     */
    public static void setH5FullScreen(final Activity activity, final boolean full) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (full) {
                activity.getWindow().getDecorView().setSystemUiVisibility(5381);
                setFullScreenExtra(activity, true);
            }
            else {
                activity.getWindow().getDecorView().setSystemUiVisibility(1281);
                setFullScreenExtra(activity, false);
            }
        }
        else {
            setH5FullScreenOld(activity, full);
        }
    }
    
    /**
     * Window-flag-only fullscreen toggle used below API 19. Each branch undoes what the other
     * sets.
     */
    private static void setH5FullScreenOld(final Activity activity, final boolean full) {
        if (full) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
    
    /**
     * Clears translucent status, lets the window draw the bar background, applies a fixed opaque
     * color and clears the device-specific dark-icon flag so the icons stay light. Below API 21
     * the nonzero color adds an overlay view through setStatusBarWithColor.
     */
    public static void setMeizuStatusBar(final Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBarWithColor(activity, -12303292);
        setMeizuStatusBarDarkIcon(activity, false);
    }
    
    /**
     * Toggles a device-specific dark-icon bit in a device-specific LayoutParams field found by
     * reflection, then reapplies the attributes. Returns true only when all of that succeeds, and
     * false for a null activity or when the fields are absent.
     */
    public static boolean setMeizuStatusBarDarkIcon(final Activity activity, final boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                final Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                final Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is read from a static field, so the receiver passed is null.
                final int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                }
                else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            }
            catch (Exception e) {
                result = false;
            }
        }
        return result;
    }
    
    /**
     * Builds the navigation bits from the current visibility. A non-fullscreen configuration
     * forces isVisible to true. When a brand code exists but isFillCutout is false, both hide bits
     * are cleared whatever isVisible says. Example: fullscreen configured, navigation bar set
     * hidden, code 0, isVisible false adds 4096, 512 and 2 to the current bits.
     */
    public static void setNavigation(final Context context, final Window window, boolean isVisible) {
        if (window == null || context == null) {
            return;
        }
        if (!Config.UserConfig.isFullScreen(context)) {
            isVisible = true;
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        final int deviceBrand = isBezelLessWithDeviceBrand(context);
        flags |= SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Content goes under the navigation bar only in full-screen mode with the bar configured
        // hidden.
        if (Config.ReaderConfig.isShowNavigationBar(context) || !Config.UserConfig.isFullScreen(context)) {
            flags &= ~SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        else {
            flags |= SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (deviceBrand != 0) {
            if (!isFillCutout(context, deviceBrand)) {
                flags &= ~SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                flags &= ~SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            else if (!isVisible) {
                flags |= SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            else {
                flags &= ~SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        else if (!isVisible) {
            flags |= SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        else {
            flags &= ~SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
    
    /**
     * The status bar is set before navigation. setNavigation reads the decor bits again, so it
     * keeps what setStatusBar just wrote.
     */
    public static void setScreenDisplay(final Context context, final Window window, final boolean isStatusBarVisible, final boolean isNavbarVisible) {
        setStatusBar(context, window, isStatusBarVisible);
        setNavigation(context, window, isNavbarVisible);
    }
    
    /**
     * With code 0, layout fullscreen follows the configuration and FULLSCREEN follows isVisible.
     * When the cutout is filled, layout fullscreen is forced on even if fullscreen is not
     * configured. When it is not filled, both bits are cleared, so the status bar shows even if
     * isVisible is false.
     */
    public static void setStatusBar(final Context context, final Window window, boolean isVisible) {
        if (window == null || context == null) {
            return;
        }
        // Starts from the current bits so unrelated flags survive. SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // is always added.
        int flags = window.getDecorView().getSystemUiVisibility();
        final int deviceBrand = isBezelLessWithDeviceBrand(context);
        flags |= SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (Config.UserConfig.isFullScreen(context)) {
            flags |= SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        else {
            flags &= ~SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (deviceBrand == 0) {
            if (isVisible) {
                flags &= ~SYSTEM_UI_FLAG_FULLSCREEN;
            }
            else {
                flags |= SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        else if (isFillCutout(context, deviceBrand)) {
            flags |= SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!isVisible) {
                flags |= SYSTEM_UI_FLAG_FULLSCREEN;
            }
            else {
                flags &= ~SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        else {
            flags &= ~SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flags &= ~SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Window FLAG_FULLSCREEN is kept in step with the SYSTEM_UI_FLAG_FULLSCREEN bit computed
        // above.
        if ((flags & SYSTEM_UI_FLAG_FULLSCREEN) == SYSTEM_UI_FLAG_FULLSCREEN) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
    
    /**
     * Reverses setStatusBarLightMode using the cached mechanism. Type 1000 applies a transparent
     * color, which below API 21 adds no view and does not remove earlier overlay views.
     */
    public static void setStatusBarDarkMode(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (ScreenModeUtils.statusbar_type == 1) {
            StatusBarLightHelper.setMiuiDarkStatusBarIcon(activity, false);
        }
        else if (ScreenModeUtils.statusbar_type == 2) {
            StatusBarLightHelper.setDarkStatusBarIcon(activity.getWindow(), false);
        }
        else if (ScreenModeUtils.statusbar_type == 3) {
            // Layout-fullscreen alone drops the light-status-bar bit.
            activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        else if (ScreenModeUtils.statusbar_type == 1000) {
            setStatusBarWithColor(activity, 0);
        }
    }
    
    /**
     * Once statusbar_type is set, later calls replay that mechanism without probing. The probe
     * tries the device-specific extra flag first, then setDarkStatusBarIcon, then the API 23
     * visibility bits, and finally falls back to a colored bar. Below API 19 nothing is probed and
     * the type stays -1.
     */
    public static void setStatusBarLightMode(final Activity activity) {
        if (ScreenModeUtils.statusbar_type > 0) {
            if (ScreenModeUtils.statusbar_type == 1) {
                StatusBarLightHelper.setMiuiDarkStatusBarIcon(activity, true);
            }
            else if (ScreenModeUtils.statusbar_type == 2) {
                StatusBarLightHelper.setDarkStatusBarIcon(activity.getWindow(), true);
            }
            else if (ScreenModeUtils.statusbar_type == 3) {
                // 9216 is LIGHT_STATUS_BAR (8192) plus LAYOUT_FULLSCREEN (1024), and it replaces
                // all other visibility bits.
                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
            }
            else if (ScreenModeUtils.statusbar_type == 1000) {
                // Type 1000 has no icon control, so a solid status_bar_bg color stands in for it.
                setStatusBarWithColor(activity, activity.getResources().getColor(R.color.status_bar_bg));
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Probe which mechanism works on this device and remember it.
            if (StatusBarLightHelper.setMiuiDarkStatusBarIcon(activity, true)) {
                ScreenModeUtils.statusbar_type = 1;
            }
            else if (StatusBarLightHelper.setDarkStatusBarIcon(activity.getWindow(), true)) {
                ScreenModeUtils.statusbar_type = 2;
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                ScreenModeUtils.statusbar_type = 3;
            }
            else {
                ScreenModeUtils.statusbar_type = 1000;
            }
        }
    }
    
    /**
     * On API 21+, Window.setStatusBarColor is called by reflection. If that fails, the window
     * falls back to a translucent status bar. Below API 19 the method does nothing.
     */
    public static void setStatusBarWithColor(final Activity activity, final int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window localWindow = activity.getWindow();
            try {
                final Class clazz = Class.forName("android.view.Window");
                final Method setStatusBarColor = clazz.getDeclaredMethod("setStatusBarColor", Integer.TYPE);
                setStatusBarColor.invoke(localWindow, color);
            }
            catch (Exception e) {
                e.printStackTrace();
                localWindow.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                localWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            // Below API 21, a view of height DbConstants.statusBarHeight is added to the decor. Each
            // call with a nonzero color adds another one, and none is removed here.
            if (color != 0) {
                createStatusBar(activity, color);
            }
        }
    }
    
    /**
     * 3072 is the window flags FLAG_FULLSCREEN (1024) and FLAG_FORCE_NOT_FULLSCREEN (2048),
     * cleared together. After the visibility reset, only FORCE_NOT_FULLSCREEN is added back, so
     * the status bar shows.
     */
    public static void showStatusBar(final Activity activity) {
        activity.getWindow().clearFlags(3072);
        activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
    
    /**
     * Pads the title bar down by the status bar height and grows it by the same amount. Example:
     * statusBarHeight 63 and a dimen of 144 give a 207 px bar with 63 px of top padding. The toast
     * bar gets the same 207 px height and 63 px plus the toast padding on top.
     */
    public static void changeTitleBarHeight(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final RelativeLayout titleBar = (RelativeLayout)activity.findViewById(R.id.common_titler);
            if (titleBar != null) {
                titleBar.setPadding(0, DbConstants.statusBarHeight, 0, 0);
                final int height = DbConstants.statusBarHeight + (int)activity.getResources().getDimension(R.dimen.bookstore_titlerbar_height);
                titleBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                final RelativeLayout webViewLayout = (RelativeLayout)activity.findViewById(R.id.webview_layout);
                if (webViewLayout != null) {
                    webViewLayout.setPadding(0, DbConstants.statusBarHeight, 0, 0);
                }
                final TextView toastTextBar = (TextView)activity.findViewById(R.id.main_toastbar);
                if (toastTextBar != null) {
                    final float toastPaddingTop = activity.getResources().getDimension(R.dimen.toastbar_paddingtop);
                    toastTextBar.setPadding(0, DbConstants.statusBarHeight + (int)toastPaddingTop, 0, 0);
                    toastTextBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                }
            }
        }
    }
    
    /**
     * Each helper returns whether its mechanism took effect. setStatusBarLightMode uses that
     * result to choose statusbar_type.
     */
    public static class StatusBarLightHelper
    {
        /**
         * On API 23+, replaces the visibility with 9216 for dark icons or with LAYOUT_FULLSCREEN
         * alone for light icons. Below 23 it toggles the device-specific LayoutParams bit by
         * reflection. It returns true only when the chosen path completes, and it catches
         * Throwable, errors included.
         */
        public static boolean setDarkStatusBarIcon(final Window window, final boolean isDarkStatusIcon) {
            boolean result = false;
            if (window != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (isDarkStatusIcon) {
                            window.getDecorView().setSystemUiVisibility(9216);
                        }
                        else {
                            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                        result = true;
                    }
                    else {
                        final WindowManager.LayoutParams lp = window.getAttributes();
                        final Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        final Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        final int moiFlagApplay = darkFlag.getInt(null);
                        int oldFlag = meizuFlags.getInt(lp);
                        if (isDarkStatusIcon) {
                            oldFlag |= moiFlagApplay;
                        }
                        else {
                            oldFlag &= ~moiFlagApplay;
                        }
                        meizuFlags.setInt(lp, oldFlag);
                        window.setAttributes(lp);
                        result = true;
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            return result;
        }
        
        /**
         * Looks up a flag constant in a device-specific LayoutParams class and calls the window's
         * setExtraFlags(value, mask). Passing (flag, flag) sets the bit, and passing (0, flag)
         * clears only that bit. Any reflective failure returns false before the visibility is
         * touched.
         */
        public static boolean setMiuiDarkStatusBarIcon(final Activity activity, final boolean darkmode) {
            final Window window = activity.getWindow();
            if (window != null) {
                final Class<? extends Window> clazz = window.getClass();
                try {
                    final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the argument given to getInt is ignored.
                    final int darkModeFlag = field.getInt(layoutParams);
                    final Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                    if (darkmode) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    }
                    else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                }
                catch (Exception e) {
                    return false;
                }
                // On API 23+ the standard visibility bits are set as well. A failure here is
                // ignored, and the method still returns true.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (darkmode) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                        }
                        else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
                catch (Exception ex) {}
                return true;
            }
            return false;
        }
    }
}
