/*
 * Turns a message time into the short label the chat lists show, and a count of seconds into a
 * minute:second clock.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the chat lists show them.
 */
public class DateTimeUtil {

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", this year "MM/dd", before "yyyy/MM/dd".
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Year is compared first, so 31 December seen on 1 January of the next year gets the full
        // yyyy/MM/dd form, not the yesterday label.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date);
        }
        // Day-of-year difference within one year: 0 is today, 1 is yesterday, and any other value,
        // negative ones included, falls through to MM/dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM/dd", Locale.CHINA).format(date);
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String formatSecondsTo00(int seconds) {
        // Minutes are not wrapped at an hour: 125 gives "02:05" and 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
