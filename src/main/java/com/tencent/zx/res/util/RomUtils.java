/*
 * Works out once which vendor system the device runs by probing system properties in a fixed
 * order, caching the first match in a static field that every is...() check compares against.
 * Flyme is taken from the build display string, and anything else falls back to the upper-cased
 * manufacturer name.
 */
package com.tencent.zx.res.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 识别厂商系统（MIUI、EMUI、Flyme、OPPO、VIVO），按系统属性判断
 */
public class RomUtils {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";

    private static String sName;

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    /**
     * 当前系统是否为 rom；结果在第一次判断后缓存
     */
    public static boolean check(String rom) {
        // The earliest matching property wins; through the fallback, check("OPPO") or
        // check("VIVO") can also be true from the manufacturer name alone.
        if (sName == null) {
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                sName = ROM_MIUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                sName = ROM_EMUI;
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
                sName = ROM_OPPO;
            } else if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
                sName = ROM_VIVO;
            } else if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.ROOT).contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sName = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
            }
        }
        return sName.equals(rom);
    }

    /**
     * Reads the property by reflection on the hidden SystemProperties class; any failure yields
     * null, which the checks treat as empty.
     */
    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
