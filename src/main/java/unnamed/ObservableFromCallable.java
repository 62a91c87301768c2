/*
 * Observable that runs the callable once per subscriber, emits its single result, then completes.
 * call returns the same result directly and throws when it is null.
 */
package unnamed;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableFromCallable<T> extends Observable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        T value = callable.call();
        ObjectHelper.requireNonNull(value, "The callable returned a null value");
        return value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DeferredScalarDisposable d = new DeferredScalarDisposable(observer);
        // onSubscribe comes first, so a dispose made inside it skips the callable entirely.
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            Object value;
            try {
                value = callable.call();
                ObjectHelper.requireNonNull(value, "Callable returned null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A disposed observer must not receive events, so the error goes to
                // RxJavaPlugins.onError instead.
                if (d.isDisposed()) {
                    RxJavaPlugins.onError(e);
                } else {
                    observer.onError(e);
                }
                return;
            }
            // Emits the value and then completion through the disposable.
            d.complete(value);
        }
    }
}
