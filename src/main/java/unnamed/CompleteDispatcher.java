/*
 * Forwards a finished task to a listener on a given executor, so the listener runs on that
 * executor's thread and not on the caller's.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements TaskCompleteHandler<TResult> {

    public final Object lock = new Object();
    public Executor executor;
    public OnCompleteListener2<TResult> listener;

    @Override
    public final void onComplete(Task5<TResult> task) {

        executor.execute(new Runnable() {
            public final void run() {
                // The null check and the call happen under the same lock, so both see one
                // consistent listener value.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }

    public CompleteDispatcher(Executor executor, OnCompleteListener2<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }
}
