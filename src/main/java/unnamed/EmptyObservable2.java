/*
 * A shared singleton Observable that emits no items and completes each subscriber at once.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class EmptyObservable2 extends Observable<Object> implements ScalarCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable2();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    /**
     * A ScalarCallable that returns null is RxJava's marker for an empty source, so fusing
     * operators can skip subscribing to it.
     */
    @Override
    public Object call() {
        return null;
    }
}
