package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's timing helper (ReaderApplication.sHelper, and one per reader screen): record(key)
 * notes when something started, getElapsed(key) how long ago that was in milliseconds (0 when it
 * was never recorded).
 */
public class ReaderNotifier {
    public final Map<String, Long> starts = new HashMap<String, Long>();

    public synchronized void record(String key) {
        starts.put(key, SystemClock.elapsedRealtime());
    }

    public synchronized long getElapsed(String key) {
        Long start = starts.get(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
