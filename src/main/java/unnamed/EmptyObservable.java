/*
 * Supplies one shared observable that hands each subscriber a do-nothing disposable and then stays
 * silent.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

// Subscribes observers without ever emitting or terminating.
public final class EmptyObservable extends Observable<Object> {
    public static final Observable<Object> EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // EmptyDisposable.NEVER reports itself as not disposed, which fits a source that never
        // ends.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
