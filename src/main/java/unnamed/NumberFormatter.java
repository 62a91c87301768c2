package unnamed;

import java.util.Locale;

/** Counts as shown next to labels: below 10000 as they are, from 10000 on in 万 with one decimal (12345 gives "1.2万"). */
public class NumberFormatter {
    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /**
     * An update time in ms since the epoch as a ranking row shows it: "N分钟前", "N小时前" or "N天前"
     * (a time in the future as "刚刚"); null when the text is no number.
     */
    public static String formatUpdateTime(String millis) {
        long time;
        try {
            time = Long.parseLong(millis);
        } catch (Exception e) {
            return null;
        }
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        return (minutes / (24 * 60)) + "天前";
    }
}
