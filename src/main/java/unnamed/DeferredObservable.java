/*
 * Defers building the source until subscription. Each subscribe calls the supplier anew and
 * subscribes the observer to the source it returns, so every observer gets a fresh source.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;

public final class DeferredObservable<T> extends Observable<T> {
    public final Callable<? extends ObservableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableSource<? extends T> next;
        try {
            // A null source or a throwing supplier becomes onError on the observer; throwIfFatal
            // rethrows fatal errors instead, and the return skips subscribing.
            next = Predicates.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }
        next.subscribe(observer);
    }
}
