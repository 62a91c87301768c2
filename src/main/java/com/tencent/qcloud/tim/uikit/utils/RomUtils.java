/*
 * Guesses the device's vendor family by searching the lower-cased manufacturer and brand for any
 * of a few name fragments.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Build;

/**
 * Which vendor's system the device runs.
 */
public class RomUtils {

    private static boolean is(String... names) {
        // Both fields are joined, so a match in either counts; matching is by substring, so a
        // fragment found inside a longer brand name still matches.
        String m = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        for (String n : names) {
            if (m.contains(n)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo", "iqoo");
    }
}
