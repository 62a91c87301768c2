// Stand-in for the Tencent utility TimeFormatterUtils (not served): formats a duration in ms.
package com.tencent.util;

import java.util.Locale;

public class TimeFormatterUtils {

    private TimeFormatterUtils() {
    }

    /** A duration in milliseconds as hours and minutes, "HH:mm" (hours are not capped at 24). */
    public static String format2HourMinute(long durationMs) {
        long minutes = Math.max(0L, durationMs) / 60000L;
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
