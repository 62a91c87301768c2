/*
 * Reads the installed app's version name, returning an empty string instead of null or an
 * exception.
 */
package com.tencent.zx.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppUpdateUtil {

    /**
     * 已安装的版本名，取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        // Null context, a package not found, and a null versionName all come back as "".
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
