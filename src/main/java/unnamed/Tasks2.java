/*
 * Task helpers: callAsync runs a callable on an executor and completes a task with its value or
 * exception, getResult unwraps a task, and assertNotMainThread rejects calls from the main thread.
 * TaskCompletionSignal lets a thread wait on a single latch that either success or failure
 * releases.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks2 {

    public static final class TaskCompletionSignal<TResult> implements ErrorCallback, SuccessCallback<TResult> {
        /**
         * A count of one: the first success or failure releases every waiter, and later calls
         * leave the count at zero.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override // unnamed.ErrorCallback
        public final void onFailure(Exception e) {
            this.latch.countDown();
        }

        @Override // unnamed.SuccessCallback
        public final void onSuccess(TResult tresult) {
            this.latch.countDown();
        }
    }

    public final <TResult> Task5<TResult> callAsync(final Executor executor, final Callable<TResult> callable) {
        final TaskResultSource taskSource = new TaskResultSource<>();
        try {
            executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    try {
                        taskSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            // execute itself may throw, e.g. on an executor that rejects the job; that failure
            // goes into the task instead of reaching the caller.
            taskSource.setException(e);
        }
        return taskSource.getTask();
    }

    public static <TResult> TResult getResult(Task5<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // Any task that is not successful becomes an ExecutionException wrapping the task's
        // exception.
        throw new ExecutionException(task.getException());
    }

    public static void assertNotMainThread(String str) {
        // A thread with no looper gets null from myLooper and passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(str);
        }
    }
}
