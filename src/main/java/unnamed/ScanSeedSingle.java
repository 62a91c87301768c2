/*
 * Folds every item of an observable source into one value, starting from a seed, and emits the
 * final value as a Single when the source completes. Each subscription gets its own
 * ScanSeedObserver, which keeps the running accumulator. A null accumulator marks that a terminal
 * signal has already been sent.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ScanSeedSingle<T, R> extends Single<R> {
    public final ObservableSource<T> source;

    public final R seed;

    public final BiFunction<R, ? super T, R> reducer;

    public ScanSeedSingle(ObservableSource<T> source, R seed, BiFunction<R, ? super T, R> reducer) {
        this.source = source;
        this.seed = seed;
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        // Every subscriber starts from the same seed reference.
        source.subscribe(new ScanSeedObserver<>(observer, reducer, seed));
    }

    public static final class ScanSeedObserver<T, R> implements Observer<T>, Disposable {
        public final SingleObserver<? super R> downstream;
        public ScanSeedObserver(SingleObserver<? super R> downstream, BiFunction<R, ? super T, R> reducer, R accumulator) {
            this.downstream = downstream;
            this.accumulator = accumulator;
            this.reducer = reducer;
        }

        public R accumulator;

        public final BiFunction<R, ? super T, R> reducer;

        public Disposable upstream;

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onNext(T value) {
            // A null accumulator means the stream has already ended, so late items are ignored.
            // For example, seed 0 with a summing reducer over 1, 2, 3 moves through 1, 3 and 6.
            R a = this.accumulator;
            if (a != null) {
                try {
                    a = reducer.apply(a, value);
                    ObjectHelper.requireNonNull(a, "The reducer returned a null value");
                    this.accumulator = a;
                } catch (Throwable throwable) {
                    Exceptions.throwIfFatal(throwable);
                    this.upstream.dispose();
                    onError(throwable);
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // An error arriving after termination goes to the global RxJava error handler instead
            // of downstream.
            if (this.accumulator != null) {
                this.accumulator = null;
                this.downstream.onError(throwable);
                return;
            }
            RxJavaPlugins.onError(throwable);
        }

        @Override
        public void onComplete() {
            R a = this.accumulator;
            // Clearing first means completion is delivered at most once, and nothing is sent if
            // the stream has already failed.
            if (a != null) {
                this.accumulator = null;
                this.downstream.onSuccess(a);
            }
        }
    }
}
