/*
 * Turns an ObservableSource into a single-result callback. The observer is itself the Disposable
 * given downstream, so dispose cancels upstream and marks it DISPOSED, which isDisposed checks.
 * Both terminal events also mark it DISPOSED.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Subscribes to an {@link ObservableSource} and signals its last item as success,
 * completes if the source is empty, and forwards its error.
 *
 * @param <T> the element type of the {@link ObservableSource}
 */
public final class SingleToMaybe<T> extends AbstractMaybe<T> {

    public final ObservableSource<T> source;

    public SingleToMaybe(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserverCallback<? super T> observer) {
        source.subscribe(new SingleToMaybeObserver<T>(observer));
    }

    public static final class SingleToMaybeObserver<T> implements Observer<T>, Disposable {

        public final SingleObserverCallback<? super T> downstream;

        public Disposable upstream;

        public T value;

        public SingleToMaybeObserver(SingleObserverCallback<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second onSubscribe, so downstream is given this
            // observer only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Each item overwrites the last, so emitting 1, 2, 3 yields onSuccess(3).
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            // Drops any held item so an error never delivers a stale value.
            value = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = value;
            // A null value means nothing arrived, so an empty source ends with onComplete instead
            // of onSuccess.
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }
    }
}
