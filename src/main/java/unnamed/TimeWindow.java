/*
 * Holds a static time window read from config when the class loads and answers whether now falls
 * inside it; saveWindow writes new bounds and reloads them so the fields stay in step with config.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.appconfig.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeWindow {
    public static long windowStart;
    public static long windowEnd;

    static {
        reloadWindow();
    }

    public static boolean isWithinWindow(Context paramContext) {
        long l = System.currentTimeMillis();
        // Half-open range: the start instant counts as inside, the end instant as outside.
        if (l < windowStart || l >= windowEnd)
            return false;
        return true;
    }

    public static void reloadWindow() {
        windowStart = Config.EventWindowConfig.getStartTime(ReaderApplication.getApp());
        // A stored 0 means unset, so a built-in timestamp parsed in the device's default time zone
        // is used; the end below falls back the same way.
        if (windowStart == 0L) {
            try {
                windowStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-2-4 20:00:00").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        windowEnd = Config.EventWindowConfig.getEndTime(ReaderApplication.getApp());
        if (windowEnd == 0L) {
            try {
                windowEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-2-5 00:00:00").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveWindow(Context paramContext, long windowStart, long windowEnd) {
        Config.EventWindowConfig.setStartTime(paramContext, windowStart);
        Config.EventWindowConfig.setEndTime(paramContext, windowEnd);
        // Reloading makes the static fields reflect the newly saved values at once.
        reloadWindow();
    }

}
