/*
 * Reduces an ObservableSource to one Boolean: true when the source completes with every item
 * passing the filter, false as soon as one item fails. AllObserver sits between the source and the
 * downstream observer. Its done flag lets at most one terminal outcome reach downstream. An early
 * false disposes the upstream, and any later signals are ignored.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableAll<T> extends AbstractObservable<T, Boolean> {
    public final ItemFilter<? super T> predicate;

    public ObservableAll(ObservableSource<T> observableSource, ItemFilter<? super T> itemFilter) {
        super(observableSource);
        this.predicate = itemFilter;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        this.source.subscribe(new AllObserver<>(observer, this.predicate));
    }

    public static final class AllObserver<T> implements Observer<T>, Disposable {
        public boolean done;
        public final Observer<? super Boolean> downstream;
        public final ItemFilter<? super T> predicate;
        public Disposable upstream;

        public AllObserver(Observer<? super Boolean> observer, ItemFilter<? super T> itemFilter) {
            this.downstream = observer;
            this.predicate = itemFilter;
        }

        @Override // io.reactivex.Observer
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription, so upstream is set once and downstream
            // learns of this observer only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // io.reactivex.Observer
        public void onNext(T t) {
            if (!this.done) {
                boolean test;
                try {
                    test = this.predicate.test(t);
                } catch (Throwable th) {
                    // Fatal errors are rethrown; any other error cancels the source and ends the
                    // stream with that error.
                    Exceptions.throwIfFatal(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                // Stops at the first failing item: for items 2, 4, 5 with an is-even test, 5
                // disposes the source and emits false then complete.
                if (!test) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.FALSE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override // io.reactivex.Observer
        public void onError(Throwable th) {
            if (this.done) {
                // A late error cannot reach a downstream that has already terminated, so it goes
                // to the global RxJava error handler.
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override // io.reactivex.Observer
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // An empty source also ends here, so it yields true.
                this.downstream.onNext(Boolean.TRUE);
                this.downstream.onComplete();
            }
        }

        @Override // io.reactivex.disposables.Disposable
        public void dispose() {
            this.upstream.dispose();
        }

        @Override // io.reactivex.disposables.Disposable
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
