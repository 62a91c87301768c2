/*
 * Runs a Runnable again and again on an executor: each call runs the task, then resubmits itself
 * and stores the new Future. dispose swaps both Future slots for a shared sentinel and cancels
 * whatever they held. The setters use compare-and-set loops, so a Future that arrives after
 * disposal is cancelled instead of stored. The runner field records the thread currently inside
 * call, so a dispose from inside the task cancels without interrupting its own thread.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class DisposableTask implements Callable<Void>, Disposable {
    public final AtomicReference<Future<?>> pendingFuture;
    public final AtomicReference<Future<?>> runningFuture;
    /**
     * A shared sentinel compared by identity. Once a slot holds it, that slot counts as disposed.
     */
    public static final FutureTask<Void> DISPOSED_FUTURE = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    public final Runnable task;
    public final ExecutorService executor;
    public Thread runner;

    public DisposableTask(Runnable task, ExecutorService executor) {
        super();
        this.task = task;
        this.pendingFuture = new AtomicReference<Future<?>>();
        this.runningFuture = new AtomicReference<Future<?>>();
        this.executor = executor;
    }

    @Override
    public Void call() throws Exception {
        // While the task runs, runner is this thread. That makes cancel(false) apply when dispose
        // comes from inside the task.
        runner = Thread.currentThread();
        try {
            task.run();
            // Resubmitting keeps the loop going until dispose. If the task throws, it is not
            // resubmitted and the error goes to RxJavaPlugins.onError.
            setRunningFuture(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    public void setPendingFuture(Future<?> f) {
        for (;;) {
            Future<?> current = pendingFuture.get();

            if (current == DISPOSED_FUTURE) {
                // Already disposed, so the incoming Future is cancelled instead of kept.
                f.cancel(runner != Thread.currentThread());
                return;
            }

            // If another thread changed the slot between the read and this swap, the loop reads it
            // again and retries.
            if (pendingFuture.compareAndSet(current, f)) {
                return;
            }
        }
    }

    public void setRunningFuture(Future<?> f) {
        for (;;) {
            Future<?> current = runningFuture.get();

            if (current == DISPOSED_FUTURE) {
                f.cancel(runner != Thread.currentThread());
                return;
            }

            if (runningFuture.compareAndSet(current, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Future<?> f = pendingFuture.getAndSet(DISPOSED_FUTURE);
        if (f != null && f != DISPOSED_FUTURE) {
            // The interrupt flag is false only when dispose runs on the thread that is executing
            // the task.
            f.cancel(runner != Thread.currentThread());
        }
        f = runningFuture.getAndSet(DISPOSED_FUTURE);
        if (f != null && f != DISPOSED_FUTURE) {
            f.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only the pending slot is checked. dispose sets both slots, so either one would do.
        return pendingFuture.get() == DISPOSED_FUTURE;
    }
}
