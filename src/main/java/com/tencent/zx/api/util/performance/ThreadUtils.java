/*
 * Keeps one lazily created thread pool that all monitoring writes share, plus a blocking wait for
 * its termination. getZip shuts the pool down and calls stop. The pool then stays shut down until
 * setNull lets getThread build a new one.
 */
package com.tencent.zx.api.util.performance;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static ThreadUtils instance;
    public volatile ThreadPoolExecutor threadPoolExecutor;

    public static synchronized ThreadUtils getInstance() {
        if (instance == null) instance = new ThreadUtils();
        return instance;
    }

    public void execute(final Runnable runnable) {
        if (runnable == null) return;
        ThreadPoolExecutor executor = getThread();
        // A shut-down pool makes this drop the task silently instead of throwing.
        if (executor.isShutdown()) return;
        executor.execute(runnable);
    }

    public synchronized ThreadPoolExecutor getThread() {
        if (threadPoolExecutor == null)
            threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        return threadPoolExecutor;
    }

    public void setNull() {
        // The next getThread call then builds a fresh, open pool.
        threadPoolExecutor = null;
    }

    // 每200毫秒检查一次线程池是否已终止，终止后回调一次
    public void stop(StopThreadPoolExecutor stopThreadPoolExecutor) {
        // Blocks the caller. An interrupt ends the wait without a callback; if the pool is null or never shut down
        // this never returns.
        while (true) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
            ThreadPoolExecutor executor = this.threadPoolExecutor;
            if (executor != null && executor.isTerminated()) {
                stopThreadPoolExecutor.callBask(true);
                return;
            }
        }
    }

}
