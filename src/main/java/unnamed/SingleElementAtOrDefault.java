/*
 * Emits the item at a zero-based index of an observable source as a Single. If the source
 * completes first, it emits a default value instead, or fails with NoSuchElementException when
 * that default is null. ElementAtObserver counts items, disposes the upstream once the index is
 * reached, and uses its done flag so only one terminal signal goes downstream. fuseToObservable
 * offers the same operation as an ObservableElementAt for operator fusion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleElementAtOrDefault<T> extends Single<T> implements FuseToObservable<T> {
    public final T defaultValue;
    public final long index;
    public final ObservableSource<T> source;

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public ElementAtObserver(SingleObserver<? super T> singleObserver, long j, T t) {
            this.downstream = singleObserver;
            this.index = j;
            this.defaultValue = t;
        }
        public final SingleObserver<? super T> downstream;
        public final T defaultValue;
        /**
         * Set by the first terminal outcome; after that, items and completions are ignored and
         * errors go to the global handler.
         */
        public boolean done;
        public final long index;
        public long count;
        public Disposable upstream;


        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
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
        public void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T obj = this.defaultValue;
                if (obj != null) {
                    this.downstream.onSuccess(obj);
                } else {
                    // A null default turns an early completion into an error, for example index 5
                    // on a three-item source.
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // count holds the index of the current item. For example, with index 2, the items
                // at counts 0 and 1 are skipped and the third item is emitted.
                long j = this.count;
                if (j == this.index) {
                    this.done = true;
                    // Disposing before signalling stops the source from producing after the wanted
                    // item.
                    this.upstream.dispose();
                    this.downstream.onSuccess(t);
                    return;
                }
                this.count = j + 1;
            }
        }
    }

    public SingleElementAtOrDefault(ObservableSource<T> observableSource, long j, T t) {
        this.source = observableSource;
        this.index = j;
        this.defaultValue = t;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new ElementAtObserver<>(singleObserver, this.index, this.defaultValue));
    }

    @Override
    public Observable<T> fuseToObservable() {
        // Passing true as ObservableElementAt's last argument makes a short source without a
        // default end in NoSuchElementException, matching ElementAtObserver.
        return RxJavaPlugins.onAssembly(new ObservableElementAt<>(this.source, this.index, this.defaultValue, true));
    }
}
