package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The running count-downs, one per kind (1 is the speech sleep timer). */
public class TimerManager {
    public static final Map<Integer, CountDownTimer2> timers = new HashMap<>();

    public static synchronized void start(int type, long millis, CountDownTimer2.TimerCallback2 callback, int index) {
        cancel(type);
        CountDownTimer2 timer = new CountDownTimer2(millis, callback, index);
        timers.put(type, timer);
        timer.start();
    }

    public static synchronized CountDownTimer2 getTimer(int type) {
        return timers.get(type);
    }

    /** Stops the kind's count-down and forgets it. */
    public static synchronized void cancel(int type) {
        CountDownTimer2 timer = timers.remove(type);
        if (timer != null) {
            timer.cancel();
        }
    }

    /** mm:ss of a time left. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
