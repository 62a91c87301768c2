/*
 * Formats, parses and compares dates for the app. Every call builds its own SimpleDateFormat with
 * Locale.CHINA, so no formatter is shared between threads. String inputs go through parseTime,
 * which tries each server pattern in turn and gives null when none fits. formatDate then falls
 * back to the input text unchanged. The week, month and day checks read the device's default
 * Calendar, so they follow its time zone and first day of week.
 */
package com.tencent.zx.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化、解析与比较
 */
public class DateUtil {

    /**
     * Each constant carries the SimpleDateFormat pattern it stands for, and both formatting and
     * precision comparison use that pattern.
     */
    public enum FormatType {
        yyyy("yyyy"),
        yyyyMMdd("yyyy-MM-dd"),
        yyyyMMddHHmm("yyyy-MM-dd HH:mm"),
        MMddHHmm("MM-dd HH:mm");

        public final String pattern;

        FormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * 服务端时间串可能的格式，解析时依次尝试
     */
    private static final String[] SERVER_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    public static String formatDate(Date date, FormatType type) {
        return formatDate(date, type.pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A null date gives "" above, so callers can bind the result straight to a text view.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 时间串按新格式输出；解析不了时原样返回
     */
    public static String formatDate(String time, FormatType type) {
        return formatDate(time, type.pattern);
    }

    /**
     * An empty input gives "". An input that no server pattern can parse is returned as it came,
     * not as an empty string.
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseTime(time);
        return date == null ? time : formatDate(date, pattern);
    }

    public static Date parseTime(String time, FormatType type) {
        return parseTime(time, type.pattern);
    }

    /**
     * 按给定格式解析，失败返回 null
     */
    public static Date parseTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按服务端常见格式解析，失败返回 null
     */
    public static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // DateFormat.parse(String) may stop before the end of the text, so a short pattern such as
        // "yyyy-MM-dd" would also accept a string with a time and drop that time. The longer
        // patterns come first so that the time is kept.
        for (String pattern : SERVER_PATTERNS) {
            Date date = parseTime(time, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 取到日："yyyy-MM-dd"
     */
    public static String formatTimeToDay(String time) {
        return formatDate(time, FormatType.yyyyMMdd);
    }

    /**
     * 按给定精度比较两个时间：second 晚于 first 返回 1，早于返回 -1，相同返回 0
     */
    public static int compareDateTohour(Date first, Date second, FormatType type) throws ParseException {
        // Both dates are formatted and parsed back with the chosen pattern, which cuts off
        // everything finer than that pattern. With yyyyMMdd, two instants on the same day at
        // different hours both become midnight and compare as 0. With MMddHHmm the year is dropped
        // from both, so only month, day, hour and minute count.
        SimpleDateFormat format = new SimpleDateFormat(type.pattern, Locale.CHINA);
        Date d1 = format.parse(format.format(first));
        Date d2 = format.parse(format.format(second));
        // signum reduces compareTo to exactly -1, 0 or 1.
        return Integer.signum(d2.compareTo(d1));
    }

    /**
     * 两个时间相差的自然月数（end 所在月减 start 所在月）
     */
    public static int getBetweenTimeMoth(long end, long start) {
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(start);
        // The day of month is ignored. December of one year to January of the next gives (1) * 12
        // + 0 - 11 = 1. The result is negative when end falls in an earlier month than start.
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() first, so no day of month is left over from now. Otherwise a leftover 31 set on
        // February would roll into March, and March's 31 days would be returned.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // The month argument is 1 to 12, so 2 becomes Calendar.FEBRUARY, which gives 29 in a leap
        // year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间所在的年月："yyyy年MM月"
     */
    public static String getlongToYears(long time) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(time));
    }

    public static boolean isThisWeek(long time) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Two times are in the same week when both fall back to the same week-start midnight in
        // milliseconds.
        return startOfWeek(now) == startOfWeek(calendar);
    }

    /**
     * Mutates the calendar it is given and returns midnight of the first day of its week. With
     * Sunday as first day (1) and a Wednesday (4), diff is 3. With Monday first (2) and a Sunday
     * (1), diff is (1 - 2 + 7) % 7 = 6.
     */
    private static long startOfWeek(Calendar c) {
        int diff = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -diff);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isThisMonth(long time) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Both the year and the month are compared, so the same month of another year gives false.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
    }

    /**
     * 年、月（Calendar.MONTH，从 0 起）、日是否为今天
     */
    public static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // The month here is 0-based like Calendar.MONTH, not 1 to 12 as in getMonthDays.
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }
}
