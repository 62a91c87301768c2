package unnamed;

/**
 * How a screen shows the "world news" pop-up: its count, timeout and state settings, and whether
 * one may show now.
 */
public abstract class WorldNewsStrategy {
    public int count;
    public long timeout;

    public abstract int getCount();

    public abstract long getTimeout();

    public abstract int getDefaultValue();

    public abstract boolean isClosed();

    public abstract boolean isEnabled();

    public abstract boolean isReady();

    public abstract boolean isFailed();

    public abstract boolean isCancelled();

    /** The news may show while the state lets it and the screen says it can. */
    public boolean canShow(WorldNewsHost host) {
        return isEnabled() && isReady() && !isClosed() && !isFailed() && !isCancelled() && host.isWorldNewsCanShow();
    }
}
