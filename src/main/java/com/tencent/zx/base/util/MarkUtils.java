package com.tencent.zx.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.zx.api.util.DeviceUtils;

/**
 * 设备厂商应用市场的handle
 */
public class MarkUtils {

    /**
     * Store package names are shared by the install checks and the launch methods, so changing one
     * changes both how the store is detected and which app receives the intent.
     */
    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";
    private static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";

    /**
     * These are activity classes inside each store that launchAppDetail targets with setClassName;
     * if a store has no such class, startActivity throws ActivityNotFoundException, which is
     * caught and only printed.
     */
    public static final String HUAWEI_MARKET_PAGE = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
    public static final String OPPO_MARKET_PAGE = "a.a.a.aoz";
    public static final String VIVO_MARKET_PAGE = "com.bbk.appstore.ui.AppStoreTabActivity";
    public static final String MI_MARKET_PAGE = "com.xiaomi.market.ui.AppDetailActivity";
    public static final String TENCENT_MARKET_PAGE = "com.tencent.pangu.link.LinkProxyActivity";


    public static boolean isInstallHUAWEIMarket(Context context) {
        return DeviceUtils.hasPackage(context, MARKET_PKG_NAME_HUAWEI);
    }

    public static boolean isInstallOPPOMarket(Context context) {
        return DeviceUtils.hasPackage(context, MARKET_PKG_NAME_OPPO);

    }

    public static boolean isInstallVIVOMarket(Context context) {
        return DeviceUtils.hasPackage(context, MARKET_PKG_NAME_VIVO);

    }
    public static boolean isInstallXIAOMIMarket(Context context) {
        return DeviceUtils.hasPackage(context, MARKET_PKG_NAME_MI);

    }
    public static boolean isInstallYINGYONGBAOMarket(Context context) {
        return DeviceUtils.hasPackage(context, MARKET_PKG_NAME_YINGYONGBAO);
    }

    /**
     * 华为市场开放接口
     *
     * @param context
     * @param packageName 应用包名
     */
    public static void launchHUAWEIAppDetail(Context context, String packageName) {
        launchAppDetail(context, packageName, MARKET_PKG_NAME_HUAWEI, HUAWEI_MARKET_PAGE);
    }

    /**
     * OPPO市场开放接口
     *
     * @param context
     * @param packageName 应用包名
     */
    public static void launchOPPOAppDetail(Context context, String packageName) {
        launchAppDetail(context, packageName, MARKET_PKG_NAME_OPPO, OPPO_MARKET_PAGE);
    }

    /**
     * Vivo市场开放接口
     *
     * @param context
     * @param packageName 应用包名
     */
    public static void launchVIVOAppDetail(Context context, String packageName) {
        // Unlike the other stores, vivo is reached with setPackage rather than an explicit
        // activity, so the system picks whichever vivo store activity handles the market URI.
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(MARKET_PKG_NAME_VIVO))
                intent.setPackage(MARKET_PKG_NAME_VIVO);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小米市场开放接口
     *
     * @param context
     * @param packageName 应用包名
     */
    public static void launchMIAppDetail(Context context, String packageName) {
        launchAppDetail(context, packageName, MARKET_PKG_NAME_MI, MI_MARKET_PAGE);

    }

    /**
     * 应用宝开放接口
     *
     * @param context
     * @param packageName
     */
    public static void launchYINGYONGBAOAppDetail(Context context, String packageName) {
        launchAppDetail(context, packageName, MARKET_PKG_NAME_YINGYONGBAO, TENCENT_MARKET_PAGE);
    }

    /**
     * 根据市场包名和市场应用详情界面类名打开应用市场
     *
     * @param context
     * @param packageName 应用包名
     * @param marketPkg   市场包名
     * @param marketPage  市场应用详情页
     */
    private static void launchAppDetail(Context context, String packageName, String marketPkg, String marketPage) {
        try {
            // All three strings must be non-empty or the call silently does nothing; launch
            // failures are caught and printed, so callers get no signal either way.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(marketPkg) || TextUtils.isEmpty(marketPage))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The explicit component skips normal intent resolution, so only that store activity
            // can receive the URI, even if other markets are installed.
            intent.setClassName(marketPkg, marketPage);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否支持市场应用
     *
     * @param context
     */
    public static boolean isSupportMarket(Context context) {
        // Stops at the first installed store; a true result means jumpMarketDetailActivity will
        // attempt a launch.
        return isInstallHUAWEIMarket(context)
                || isInstallOPPOMarket(context)
                || isInstallVIVOMarket(context)
                || isInstallXIAOMIMarket(context)
                || isInstallYINGYONGBAOMarket(context);
    }

    /**
     * 跳转市场
     *
     * @param context
     */
    public static void jumpMarketDetailActivity(Context context) {
        // The priority is Huawei, OPPO, vivo, Xiaomi, then the Tencent store, so a device with
        // both the Huawei and Tencent stores opens only Huawei. If none is installed, nothing
        // happens.
        if (isInstallHUAWEIMarket(context)) {
            MarkUtils.launchHUAWEIAppDetail(context, context.getPackageName());
        } else if (isInstallOPPOMarket(context)) {
            MarkUtils.launchOPPOAppDetail(context, context.getPackageName());
        } else if (isInstallVIVOMarket(context)) {
            MarkUtils.launchVIVOAppDetail(context, context.getPackageName());
        } else if (isInstallXIAOMIMarket(context)) {
            MarkUtils.launchMIAppDetail(context, context.getPackageName());
        } else if (isInstallYINGYONGBAOMarket(context)) {
            MarkUtils.launchYINGYONGBAOAppDetail(context, context.getPackageName());
        }
    }


}
