/*
 * Runs submitted tasks one at a time, in posting order, on a HandlerThread that is started on
 * demand and quits after delayMillis with no work. post() starts the thread and its Handler under
 * lock when none exists and cancels any pending quit; after each task runAndScheduleNext() re-arms
 * the quit message, and quitIfIdle() drops the thread and handler only if no task is queued.
 * submitWithCallback() hands a result back on the caller's looper, while callWithTimeout() blocks
 * the caller until the task ends or time runs out.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class HandlerThreadExecutor {
    public final String threadName;
    public final int threadPriority;
    public final int delayMillis;
    /**
     * Counts every worker thread post() has started, the first one included.
     */
    public int startCount;
    public HandlerThread workerThread;
    public Handler handler;
    /**
     * Guards workerThread and handler, which post() sets and quitIfIdle() clears from different
     * threads.
     */
    public final Object lock = new Object();

    public HandlerThreadExecutor(
            String threadName, int threadPriority, int delayMillis) {
        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.delayMillis = delayMillis;
        this.startCount = 0;
    }

    // what 0: quit the worker thread when idle; what 1: run a posted task
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    quitIfIdle();
                    return true;
                case 1:
                    Runnable runnable = (Runnable) msg.obj;
                    runAndScheduleNext(runnable);
                    return true;
            }
            return true;
        }
    };

    public void quitIfIdle() {
        synchronized (lock) {
            // Checked under lock, so a racing post() either lands first and keeps the thread
            // alive, or lands after the quit and starts a new thread.
            if (!handler.hasMessages(1)) {
                workerThread.quit();
                workerThread = null;
                handler = null;
            }
        }
    }

    public void runAndScheduleNext(Runnable r) {
        r.run();
        synchronized (lock) {
            // Replacing any earlier quit message keeps a single idle timer, measured from the end
            // of the latest task.
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0), delayMillis);
        }
    }

    public final void post(Runnable r) {
        synchronized (lock) {
            if (workerThread == null) {
                workerThread = new HandlerThread(threadName, threadPriority);
                workerThread.start();
                handler = new Handler(workerThread.getLooper(), messageCallback);
                startCount++;
            }
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, r));
        }
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public <T> void submitWithCallback(
            final Callable<T> callable,
            final ResultCallback<T> callback) {

        // Created on the calling thread, which must have a Looper; the callback runs on that
        // thread, and only when call() returns normally.
        final Handler handler = new Handler();
        post(new Runnable() {

            @Override
            public void run() {
                try {
                    final T result = callable.call();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onResult(result);
                        }

                    });
                } catch (Exception e) {

                }
            }
        });
    }

    public <T> T callWithTimeout(
            final Callable<T> callable,
            final int timeoutMs) throws InterruptedException {
        ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<T>(null);
        final AtomicBoolean isResultPending =
                new AtomicBoolean(true);

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(callable.call());
                } catch (Exception ignored) {

                }
                lock.lock();
                try {
                    isResultPending.set(false);
                    condition.signal();
                } finally {
                    lock.unlock();
                }
            }
        });

        lock.lock();
        try {
            // The task may finish before this thread takes the lock; checking the flag first
            // avoids waiting for a signal that was already sent.
            if (!isResultPending.get()) {
                return result.get();
            }
            // E.g. timeoutMs 500 gives 500,000,000 ns; awaitNanos returns what is left, and the
            // loop ends once that reaches zero or below.
            long timeoutNs = TimeUnit.MILLISECONDS.toNanos(timeoutMs);
            do {
                try {
                    timeoutNs = condition.awaitNanos(timeoutNs);
                } catch (InterruptedException ignored) {

                }

                if (!isResultPending.get()) {
                    return result.get();
                }
            } while (timeoutNs > 0L);

            // Also reached when called from the worker thread itself, since the posted task cannot
            // run until the current one ends.
            throw new InterruptedException("timeout");
        } finally {
            lock.unlock();
        }
    }

}
