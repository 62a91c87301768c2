/*
 * Thread factory that names each thread with a fixed prefix plus a per-factory sequence number and
 * marks it as a daemon. Because the counter is bumped atomically through the static field updater,
 * concurrent calls get distinct numbers, starting at 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class NamedThreadFactory2 implements ThreadFactory {
    // The updater finds the counter field by its name "c"
    public static final AtomicLongFieldUpdater<NamedThreadFactory2> COUNTER_UPDATER = AtomicLongFieldUpdater.newUpdater(NamedThreadFactory2.class, "c");
    public volatile long c;
    public final String prefix;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix + COUNTER_UPDATER.incrementAndGet(this));
        thread.setDaemon(true);
        return thread;
    }
}
