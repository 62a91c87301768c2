/*
 * WorldNewsStrategy with fixed settings: mode 0, caching and auto-save on, and debug, legacy and
 * offline off. Count and timeout pass through the inherited maxCount and timeoutMillis fields.
 */
package unnamed;

public class DefaultReaderConfig extends WorldNewsStrategy {
    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public int getDefaultMode() {
        return 0;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isAutoSaveEnabled() {
        return true;
    }

    @Override
    public boolean isLegacyMode() {
        return false;
    }

    @Override
    public boolean isOfflineAllowed() {
        return false;
    }
}
