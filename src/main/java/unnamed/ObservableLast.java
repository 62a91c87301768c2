/*
 * Subscribes a LastObserver to the source for each downstream observer. The observer overwrites
 * last on every onNext and emits that value before onComplete. It drops the value on error or
 * dispose.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits only the last item of the source, if there is one, and then completes.
 *
 * @param <T> the value type
 */
public final class ObservableLast<T> extends AbstractObservable<T, T> {
    public ObservableLast(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new LastObserver<>(observer));
    }

    public static final class LastObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public Disposable upstream;

        public T last;

        public LastObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // validate rejects a second upstream Disposable, so downstream receives onSubscribe
            // only once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Only the newest value is kept; earlier values are overwritten without being emitted.
            last = value;
        }

        @Override
        public void onError(Throwable e) {
            last = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            emitLast();
        }

        public void emitLast() {
            T v = last;
            // A null here means no item arrived, since RxJava forbids null items, so an empty
            // source only completes. Clearing last before onNext releases this observer's
            // reference to the value.
            if (v != null) {
                last = null;
                downstream.onNext(v);
            }
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            last = null;
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
