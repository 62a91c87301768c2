/*
 * Holds a refresh mode string and an interval in milliseconds, defaulting to one hour.
 */
package unnamed;

public class RefreshConfig {
    public String mode = "2";
    public long intervalMillis = 3600000;

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public String getMode() {
        return mode;
    }

    public void setIntervalMillis(long intervalMillis) {
        // Values outside 1 to 3600000 are ignored and the old interval is kept.
        if (intervalMillis > 0 && intervalMillis <= 3600000) {
            this.intervalMillis = intervalMillis;
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
