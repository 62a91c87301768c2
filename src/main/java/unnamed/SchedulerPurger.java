/*
 * Runs at most one background thread that regularly removes cancelled tasks from registered
 * ScheduledThreadPoolExecutors. The static initializer reads the system properties
 * rx2.purge-enabled (default true) and rx2.purge-period-seconds (default 1), then starts that
 * thread. createPurgeExecutor builds single-thread executors and registers them only while purging
 * is enabled. Each period, PurgeTask walks the registry, dropping executors that are shut down and
 * calling purge on the rest.
 */
package unnamed;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {
    public static final AtomicReference<ScheduledExecutorService> purgeThread = new AtomicReference<>();
    /**
     * Used as a concurrent set: only the keys matter, and each value is the executor itself.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> purgeRegistry = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    public static final class PurgeConfig {
        public boolean enabled;
        public int periodSeconds;

        /**
         * The period is read only when purging is enabled. A missing or unparsable value, such as
         * "abc", falls back to 1 second.
         */
        public void loadProperties(Properties properties) {
            if (properties.containsKey("rx2.purge-enabled")) {
                this.enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                this.enabled = true;
            }
            if (!this.enabled || !properties.containsKey("rx2.purge-period-seconds")) {
                this.periodSeconds = 1;
                return;
            }
            try {
                this.periodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException e) {
                this.periodSeconds = 1;
            }
        }
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Walks a snapshot of the keys, so executors registered during a pass wait for the
            // next period and removals do not touch the list being iterated.
            Iterator it = new ArrayList<>(SchedulerPurger.purgeRegistry.keySet()).iterator();
            while (it.hasNext()) {
                ScheduledThreadPoolExecutor stpe = (ScheduledThreadPoolExecutor)it.next();
                if (stpe.isShutdown()) {
                    SchedulerPurger.purgeRegistry.remove(stpe);
                } else {
                    stpe.purge();
                }
            }
        }
    }

    public static ScheduledExecutorService createPurgeExecutor(ThreadFactory threadFactory) {
        ScheduledExecutorService purgeExecutor = Executors.newScheduledThreadPool(1, threadFactory);
        registerExecutor(purgeEnabled, purgeExecutor);
        return purgeExecutor;
    }

    public static void init() {
        startPurgeThread(purgeEnabled);
    }

    /**
     * Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so executors from
     * createPurgeExecutor pass the type check whenever purging is enabled.
     */
    public static void registerExecutor(boolean enabled, ScheduledExecutorService scheduledExecutorService) {
        if (enabled && (scheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
            purgeRegistry.put((ScheduledThreadPoolExecutor) scheduledExecutorService, scheduledExecutorService);
        }
    }

    /**
     * compareAndSet ensures exactly one caller installs the purge thread. A caller that loses the
     * race discards its pool and loops, then sees a non-null value and returns.
     */
    public static void startPurgeThread(boolean enabled) {
        if (enabled) {
            while (true) {
                AtomicReference<ScheduledExecutorService> service = purgeThread;
                ScheduledExecutorService current = service.get();
                if (current == null) {
                    ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                    if (service.compareAndSet(current, newScheduledThreadPool)) {
                        // The initial delay equals the period: with the default of 1, the first
                        // purge runs after one second and then every second.
                        newScheduledThreadPool.scheduleAtFixedRate(new PurgeTask(), purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                        return;
                    }
                    // Another thread installed the purge thread first.
                    newScheduledThreadPool.shutdownNow();
                } else {
                    return;
                }
            }
        }
    }

    static {
        // The config must be loaded before init, because startPurgeThread reads purgeEnabled and
        // purgePeriodSeconds.
        PurgeConfig config;
        config = new PurgeConfig();
        config.loadProperties(System.getProperties());
        purgeEnabled = config.enabled;
        purgePeriodSeconds = config.periodSeconds;
        init();
    }

}
