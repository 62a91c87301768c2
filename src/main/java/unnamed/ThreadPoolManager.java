/*
 * A lazily made singleton hands out one Pool per name, made on first request and kept from then
 * on. Each Pool wraps a one-thread scheduled executor and remembers the future of each task still
 * waiting, so cancel can find it by the Runnable alone.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named single-thread queues of ReaderTaskExecutor (QR-T-H-NOR, -DB, -SHORT, -STAT): each runs its
 * tasks in order after their delay.
 */
public class ThreadPoolManager {
    public static ThreadPoolManager instance;
    public final Map<String, Pool> pools = new HashMap<String, Pool>();

    /**
     * Synchronized so two first callers cannot each make an instance.
     */
    public static synchronized ThreadPoolManager get() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * Synchronized because pools is a plain HashMap; asking twice for one name returns the same
     * Pool.
     */
    public synchronized Pool getPool(String name) {
        Pool pool = pools.get(name);
        if (pool == null) {
            pool = new Pool(name);
            pools.put(name, pool);
        }
        return pool;
    }

    public static class Pool {
        public final ScheduledThreadPoolExecutor executor;
        /**
         * Keyed by the Runnable: scheduling the same Runnable again before it runs replaces its
         * entry, so cancel then stops only the latest one. It is concurrent because the pool's
         * thread removes entries while callers add them.
         */
        public final Map<Runnable, ScheduledFuture<?>> pending = new ConcurrentHashMap<Runnable, ScheduledFuture<?>>();

        public Pool(final String name) {
            executor = new ScheduledThreadPoolExecutor(1, new ReaderTaskExecutor.NamedThreadFactory(Thread.NORM_PRIORITY, name + "-"));
            // A cancelled task leaves the queue at once rather than staying until its delay ends.
            executor.setRemoveOnCancelPolicy(true);
        }

        public void schedule(Runnable r, long delayMillis) {
            scheduleDelayed(r, delayMillis);
        }

        public void scheduleDelayed(final Runnable r, long delayMillis) {
            pending.put(r, executor.schedule(new Runnable() {
                @Override
                public void run() {
                    // The entry goes before the task runs, so a cancel during the run finds
                    // nothing and the task finishes.
                    pending.remove(r);
                    r.run();
                }
            }, delayMillis, TimeUnit.MILLISECONDS));
        }

        public void cancel(Runnable r) {
            ScheduledFuture<?> f = pending.remove(r);
            if (f != null) {
                // false: a task already running is not interrupted.
                f.cancel(false);
            }
        }
    }
}
