package com.tencent.qcloud.tim.tuikit.live.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Locale;

/**
 * Durations as text, screen width, and bringing the app back to the front.
 */
public class UIUtil {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String formattedTime(long second) {
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * Seconds as "hh:mm:ss".
     */
    public static String formattedTimeNew(long second) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * Seconds as whole minutes, a started minute counting as one.
     */
    public static String formattedTimeByMinutes(long second) {
        return String.valueOf((second + 59) / 60);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Moves the app's task to the front.
     */
    public static void setTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
