package unnamed;

import android.util.TimingLogger;

/**
 * Timings of the reader's start and screens (ReaderApplication.timingLogger).
 */
public class AppTimingLogger extends TimingLogger {
    public AppTimingLogger(String tag, String label) {
        super(tag, label);
    }
}
