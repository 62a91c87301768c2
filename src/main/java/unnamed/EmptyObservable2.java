package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Subscribers get onSubscribe and then onComplete at once, with no items.
 */
public final class EmptyObservable2 extends tt3<Object> implements nv3<Object> {
    public static final tt3<Object> INSTANCE = new EmptyObservable2();

    @Override
    public void subscribeActual(au3<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
