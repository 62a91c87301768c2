/*
 * Answers questions about the device and the installed apps, using a Context, reflection or the
 * file system. It covers the screen size class, the OS brand and version, installed and launchable
 * packages, the app's own version and label, location providers, root markers and a device id.
 * Most lookups catch their own failures and return false or "" instead of throwing. Only getUUID
 * keeps state, through SPUtils.
 */
package com.tencent.zx.api.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Facts about the device and the installed apps.
 */
public class DeviceUtils {

    /** A large or bigger screen counts as a tablet. */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits of screenLayout, and the size classes rise from small
        // to xlarge, so large and xlarge pass while normal and small fail.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A smallest width of 600dp or more counts as a tablet. */
    public static boolean isPadNew(Context context) {
        // Unlike isPad, this reads the smallest width in dp, so it does not depend on the
        // size-class bits.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Reads the OS brand through a vendor build class by reflection. On devices without that
     * class, forName throws and the answer is false.
     */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method, so the receiver passed to invoke is
            // ignored. A null result becomes "null" and does not match.
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reads one system property through the hidden SystemProperties class by reflection, and any
     * failure gives "".
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(properties, "hw_sc.build.platform.version");
        } catch (Throwable e) {
            return "";
        }
    }

    /** Clients that run on a phone or tablet, as the live records name them. */
    public static boolean isMobileOS(String clientType) {
        // The match ignores case. A null or any other client name gives false.
        return "android".equalsIgnoreCase(clientType) || "ios".equalsIgnoreCase(clientType)
                || "HarmonyOS".equalsIgnoreCase(clientType);
    }

    /**
     * True only when the package manager knows the name. Null or empty names are refused before
     * the lookup.
     */
    public static boolean hasPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing when the package has no launchable activity. The new-task flag lets a
     * non-activity context, such as the application, start it.
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getVerName(Context context) {
        try {
            // Reads the versionName of the running app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which is turned into a String here.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static boolean gpsIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on, so a device with only network location
        // still counts. A missing LocationManager gives false.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** An su binary in one of the usual places means the device is rooted. */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // Only checks that one of these files exists, and the first hit ends the loop with true.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The device's id, or a random one kept in the settings when it has none. */
    public static String getUUID(Context context) {
        // The system's ANDROID_ID is preferred, and storage is touched only when it is empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id is kept in SPUtils under "device_uuid", so later calls return the same
        // value until that setting is removed.
        id = (String) SPUtils.get(context, "device_uuid", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SPUtils.put(context, "device_uuid", id);
        }
        return id;
    }
}
