package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * When a comment was written, as shown beside it: 刚刚 within a minute, then minutes, then hours
 * (up to a day), else its date (yyyy-MM-dd).
 */
public class TimeFormatter {
    public static String format(long timeMillis) {
        long passed = System.currentTimeMillis() - timeMillis;
        if (passed < 60 * 1000L) {
            return "刚刚";
        }
        if (passed < 60 * 60 * 1000L) {
            return passed / (60 * 1000L) + "分钟前";
        }
        if (passed < 24 * 60 * 60 * 1000L) {
            return passed / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
