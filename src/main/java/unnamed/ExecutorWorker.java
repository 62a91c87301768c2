/*
 * Runs RxJava work on a ScheduledExecutorService built from the given thread factory. Each task
 * first passes through RxJavaPlugins.onSchedule and is wrapped in a disposable task. The task gets
 * its Future attached after submission, so disposing the wrapper can reach the submitted work.
 * Delays of 0 or less go to submit and positive delays go to schedule. Periodic work goes to an
 * InstantPeriodicTask or to scheduleAtFixedRate. Once dispose or shutdown sets the shared disposed
 * flag, schedule returns an empty disposable, and rejections from the stopped executor are
 * reported to RxJavaPlugins.onError rather than thrown.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A Scheduler Worker wrapping an Executor instance. 封装一Executor实例的Scheduler Worker。
 */
public class ExecutorWorker extends Scheduler.Worker implements Disposable {
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public ExecutorWorker(ThreadFactory threadFactory) {
        executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Disposable schedule(Runnable run) {
        // A null unit is acceptable here because a delay of 0 takes the submit branch, which never
        // reads the unit.
        return schedule(run, 0L, null);
    }

    @Override
    public Disposable schedule(Runnable run, long delayTime, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(run, delayTime, unit, null);
    }

    @Override
    public void dispose() {
        // The check makes repeated dispose calls no-ops. shutdownNow interrupts running tasks and
        // drops queued ones.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Schedules the given runnable on this worker's executor.
     * @param runnable the runnable instance
     * @param delayTime the delay before running
     * @param unit the unit of the delay
     * @param tasks the tasks relationship container, may be null
     * @return the ScheduledRunnable instance
     */
    public ScheduledRunnable scheduleActual(
            final Runnable runnable,
            long delayTime,
            TimeUnit unit,
            DisposableContainer tasks) {

        Runnable decorated = RxJavaPlugins.onSchedule(runnable);

        ScheduledRunnable sr = new ScheduledRunnable(decorated, tasks);

        if (tasks != null) {
            if (!tasks.b(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            // A delay of 0 or less runs the task as soon as a thread is free. The unit is read
            // only on the schedule branch.
            if (delayTime <= 0) {
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (tasks != null) {
                tasks.a(sr);
            }
            // Rejection is reported here instead of being thrown, and sr is still returned, with
            // no Future set.
            RxJavaPlugins.onError(ex);
        }

        return sr;
    }

    public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));
        Future<?> f;
        try {
            if (delayTime <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delayTime, unit);
            }
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        // scheduleAtFixedRate throws for a period of 0 or less, so that case uses
        // InstantPeriodicTask instead, which is given the executor.
        if (period <= 0L) {
            InstantPeriodicTask periodicTask = new InstantPeriodicTask(decoratedRun, executor);
            Future<?> f;
            try {
                if (initialDelay <= 0) {
                    f = executor.submit(periodicTask);
                } else {
                    f = executor.schedule(periodicTask, initialDelay, unit);
                }
                periodicTask.b(f);
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
            return periodicTask;
        }

        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
        Future<?> f;
        try {
            // Starts come at fixed offsets from the first run; e.g. a 100 ms initial delay and a
            // 50 ms period start runs at 100, 150, 200 ms.
            f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
        return task;
    }

    /**
     * Unlike dispose, shutdown lets running and already queued tasks finish while refusing new
     * ones.
     */
    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }
}
