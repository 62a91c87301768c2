package unnamed;

/**
 * Fixed state: always enabled and ready, never closed, failed or cancelled; count and timeout read
 * its fields unchanged. The news may so show whenever the screen says it can.
 */
public class FixedSettings implements WorldNewsStrategy {
    public int count;
    public long timeout;

    @Override
    public boolean canShow(WorldNewsHost host) {
        return isEnabled() && isReady() && !isClosed() && !isFailed() && !isCancelled() && host.isWorldNewsCanShow();
    }

    public int getCount() {
        return count;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getDefaultValue() {
        return 0;
    }

    public boolean isClosed() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isFailed() {
        return false;
    }

    public boolean isCancelled() {
        return false;
    }
}
