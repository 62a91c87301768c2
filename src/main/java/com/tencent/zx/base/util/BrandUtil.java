/*
 * Tells the device maker from Build.BRAND and Build.MANUFACTURER, grouping related brands such as
 * Huawei with Honor.
 */
package com.tencent.zx.base.util;

import android.os.Build;

/**
 * The device maker, for the vendor push channel and badge.
 */
public class BrandUtil {

    private static boolean is(String... names) {
        for (String name : names) {
            // Case-insensitive match on either field; e.g. a phone reporting brand "HONOR" counts
            // as Huawei.
            if (name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    public static boolean isBrandOppo() {
        // Groups OPPO, realme and OnePlus; true when any of them matches.
        return is("oppo", "realme", "oneplus");
    }
}
