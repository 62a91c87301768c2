/*
 * Reduces an Observable to a Single holding its last item: each onNext overwrites the stored value
 * and only onComplete delivers it. An empty source yields defaultValue, or NoSuchElementException
 * when that is null; upstream errors pass straight through. The observer counts as disposed once
 * upstream is swapped for DisposableHelper.DISPOSED, on dispose or on either terminal event.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

/**
 * Returns a default value if the upstream is empty.
 *
 * @param <T> the value type
 */
public final class SingleDefaultItem<T> extends Single<T> {

    public final ObservableSource<T> source;

    public final T defaultValue;

    public SingleDefaultItem(ObservableSource<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new SingleDefaultObserver<T>(observer, defaultValue));
    }

    public static final class SingleDefaultObserver<T> implements Observer<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        public final T defaultItem;

        public Disposable upstream;

        public T value;

        public SingleDefaultObserver(SingleObserver<? super T> actual, T defaultItem) {
            this.downstream = actual;
            this.defaultItem = defaultItem;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Only the latest item is kept; for items 4, 5, 6 the Single succeeds with 6.
            value = t;
        }

        @Override
        public void onError(Throwable throwable) {
            upstream = DisposableHelper.DISPOSED;
            value = null;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            // Swapping in DISPOSED makes isDisposed report true after termination, and clearing
            // value drops the reference this observer held.
            upstream = DisposableHelper.DISPOSED;
            T v = value;
            value = null;
            // A null stored value means no item arrived; with no items and default 7 the result is
            // 7, and with default null it is NoSuchElementException.
            if (v == null) {
                v = defaultItem;
                if (v == null) {
                    this.downstream.onError(new NoSuchElementException());
                } else {
                    downstream.onSuccess(v);
                }
            } else {
                downstream.onSuccess(v);
            }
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
    }
}
