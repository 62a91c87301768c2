/*
 * Turns a single-value or completion signal into a blocking result. The latch starts at one, and
 * onSuccess, onError or onComplete store their outcome and open it, while blockingGet waits on it
 * and then returns the value or throws the error. dispose may run before onSubscribe, and the
 * cancelled flag makes the later onSubscribe dispose at once.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;
import io.reactivex.SingleObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;

public final class BlockingSingleObserver<T> extends CountDownLatch implements SingleObserver<T>, CompletableObserver, SingleObserverCallback<T> {
    public T value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean cancelled;

    public BlockingSingleObserver() {
        super(1);
    }

    public T blockingGet() {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                // Fields written before countDown are visible here after await returns, by the
                // latch's memory guarantee.
                await();
            } catch (InterruptedException ex) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        Throwable throwable = error;
        if (throwable != null) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        // This is null after onComplete, since only onSuccess sets value.
        return value;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        value = t;
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    public void dispose() {
        cancelled = true;
        Disposable disposable = upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
