package com.qq.reader.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the reader: dates, percentages, file names, screen units and the network.
 */
public class Utility {

    /** Today's date as year, month and day joined by the separator: "2024-05-01". */
    public static String buildDataStr(String separator) {
        return new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd", Locale.CHINA).format(new Date());
    }

    /** A reading progress 0..1 as a percentage with one decimal: 0.4567 gives "45.7%". */
    public static String formatPercent(double progress) {
        return String.format(Locale.CHINA, "%.1f%%", progress * 100);
    }

    /** The file name of a path without its directory and extension. */
    public static String getFileNameNoExt(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A file name made safe to show and store: characters a file system refuses become "_".
     * Null for an empty name.
     */
    public static String formatFileName(StringBuffer name) {
        if (name == null || name.toString().trim().length() == 0) {
            return null;
        }
        return name.toString().replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_").trim();
    }

    /** The font setting of the page: 0 the system font. */
    public static int getFontType() {
        return com.qq.reader.appconfig.Config.UserConfig.fontType;
    }

    /** The file of a downloaded font. */
    public static String getFontPath(String name) {
        return unnamed.DbConstants.FONT_DIR + name;
    }

    /** The file of the font the page is set in; null for the system font. */
    public static File getFontFile() {
        String name = com.qq.reader.appconfig.Config.getString(null, com.qq.reader.appconfig.Config.KEY_FONT_NAME, "");
        if (name == null || name.length() == 0 || "SystemFont".equals(name)) {
            return null;
        }
        return new File(getFontPath(name));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
