/*
 * Schedules runnables on one ScheduledExecutorService, built from a thread factory at construction
 * and kept in an AtomicReference. Direct calls pass each runnable through RxPlugins.wrapRunnable.
 * They submit it at once when the delay is zero or negative and schedule it otherwise, then return
 * the task wrapper as its handle. A rejected task is reported and replaced by an empty handle.
 * Workers share the executor but record their own tasks in a DisposableSet so they can be disposed
 * together.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends TaskScheduler {
    /**
     * Created with zero core threads and shut down in the static block, so any task submitted to
     * it is rejected.
     */
    public static final ScheduledExecutorService DISABLED_EXECUTOR = Executors.newScheduledThreadPool(0);

    public static final RxThreadFactory THREAD_FACTORY;

    public final AtomicReference<ScheduledExecutorService> executor;

    static {
        DISABLED_EXECUTOR.shutdown();
        // Priority comes from the rx2.single-priority system property, default 5, clamped to
        // 1..10: 42 becomes 10 and 0 becomes 1.
        THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }

    public SingleThreadScheduler() {
        this(SingleThreadScheduler.THREAD_FACTORY);
    }

    public SingleThreadScheduler(ThreadFactory threadFactory) {
        this.executor = new AtomicReference<>();
        ScheduledExecutorService exec = createExecutor(threadFactory);
        // lazySet is an ordered write that skips the full fence a plain set issues.
        this.executor.lazySet(exec);
    }

    @Override
    public TaskHandle schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun;
        ScheduledExecutorService exec;
        decoratedRun = RxPlugins.wrapRunnable(run);
        // A period of zero or less means run once, through the same submit-or-schedule choice as
        // scheduleDirect, wrapped in a DisposableTask that also gets the executor.
        if (period <= 0L) {
            exec = this.executor.get();
            DisposableTask task = new DisposableTask(decoratedRun, exec);
            try {
                // An initial delay of 0 or below submits immediately; a positive delay is passed
                // to schedule with its unit.
                Future<?> f = initialDelay <= 0L ? exec.submit(task) : exec.schedule(task, initialDelay, unit);
                task.setPendingFuture(f);
                return task;

            } catch (RejectedExecutionException ex) {
                // The caller gets EmptyDisposable instead of the exception, which goes to
                // RxPlugins.
                RxPlugins.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
        else {
            // Positive periods repeat at a fixed rate: initial delay 100 ms and period 50 ms fire
            // at 100, 150, 200 ms and so on.
            ScheduledDirectPeriodicTask periodicWrapper = new ScheduledDirectPeriodicTask(decoratedRun);
            try {
                Future<?> f = executor.get().scheduleAtFixedRate(periodicWrapper, initialDelay, period, unit);
                // The future is stored on the wrapper so the returned handle refers to the running
                // schedule.
                periodicWrapper.setFuture(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                RxPlugins.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    @Override
    public TaskHandle scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        TaskHandle disposable;
        ScheduledDirectTask task = new ScheduledDirectTask(RxPlugins.wrapRunnable(run));
        try {
            Future<?> f = delay <= 0L ? executor.get().submit(task) : executor.get().schedule(task, delay, unit);
            task.setFuture(f);
            disposable = task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.reportError(ex);
            disposable = EmptyDisposable.INSTANCE;
        }
        return disposable;
    }

    @Override
    public TaskScheduler.TaskWorker createWorker() {
        // Each worker captures the executor current at creation; it owns only its own task set.
        return new SingleWorker(this.executor.get());
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPurger.createPurgeExecutor(threadFactory);
    }

    /**
     * Sends tasks to the scheduler's executor and tracks them in a DisposableSet so that all of
     * them can be disposed together.
     */
    public static final class SingleWorker extends TaskScheduler.TaskWorker {

        public final ScheduledExecutorService executor;
        public final DisposableSet tasks;

        /**
         * Volatile so that a dispose on one thread is seen by schedule2 calls on another.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new DisposableSet();
        }

        @Override
        public TaskHandle schedule2(Runnable run, long delay, TimeUnit unit) {
            // Once disposed, new work is dropped and an empty handle returned.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable sr = new ScheduledRunnable(RxPlugins.wrapRunnable(run), this.tasks);
            // Added before submission, so a dispose that happens while the task waits still
            // reaches it.
            tasks.add(sr);
            try {
                Future<?> f;
                if (delay <= 0L) {
                    // The cast selects the Callable overload of submit.
                    f = executor.submit((Callable<Object>) sr);
                } else {
                    f = executor.schedule((Callable<Object>) sr, delay, unit);
                }
                sr.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, including tasks already scheduled, and
                // then reports the error.
                dispose();
                RxPlugins.reportError(ex);
                return EmptyDisposable.INSTANCE;
            }
            return sr;
        }

        @Override
        public void dispose() {
            // The flag makes dispose idempotent: a second call does nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
