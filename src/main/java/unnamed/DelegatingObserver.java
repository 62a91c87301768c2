/*
 * Forwards success, error and completion signals unchanged to a downstream callback, while the
 * Disposable received on subscription is stored in a shared AtomicReference instead of being
 * passed downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public final class DelegatingObserver<R> implements SingleObserverCallback<R> {
    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserverCallback<? super R> downstream;

    public DelegatingObserver(AtomicReference<Disposable> atomicReference, SingleObserverCallback<? super R> singledObserver) {
        this.disposableRef = atomicReference;
        this.downstream = singledObserver;
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace stores the new Disposable without disposing the previous one; if the reference
        // already holds the disposed marker, the new Disposable is disposed instead.
        DisposableHelper.replace(this.disposableRef, disposable);
    }

    @Override
    public void onSuccess(R r) {
        this.downstream.onSuccess(r);
    }
}
