/*
 * Reports a fixed WorldNewsStrategy state: enabled and ready, never closed, failed or cancelled,
 * with default value zero, while count and timeout pass through fields inherited from the
 * superclass.
 */
package unnamed;

/**
 * Declares no fields of its own, so each status method returns a constant and never changes
 * between calls.
 */
public class FixedSettings extends WorldNewsStrategy {
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public int getDefaultValue() {
        return 0;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
