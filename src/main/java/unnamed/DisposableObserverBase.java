package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;

/**
 * Observer base that holds its single upstream Disposable in an atomic reference. onSubscribe
 * accepts only the first one and then calls onStart. dispose and isDisposed work on that same
 * reference.
 */
public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> disposableRef = new AtomicReference<Disposable>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.disposableRef);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposableRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce disposes any second Disposable and reports the double subscription, so onStart
        // runs at most once.
        if (EndConsumerHelper.setOnce(this.disposableRef, disposable, getClass())) {
            onStart();
        }
    }

    public void onStart() {
    }
}
