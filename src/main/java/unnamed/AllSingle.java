/*
 * Answers whether every item from an ObservableSource passes a predicate, as a Single that emits
 * one Boolean. subscribeActual wraps the downstream SingleObserver in an AllObserver and
 * subscribes it to the source. The observer emits false and cancels the source at the first
 * failing item, emits true on completion, and ignores everything after either result.
 * fuseToObservable offers the same test as an ObservableAll over the same source and predicate.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableAll;

public final class AllSingle<T> extends Single<Boolean> implements FuseToObservable<Boolean> {

    public final ObservableSource<T> source;

    public final Predicate<? super T> predicate;

    public AllSingle(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        // The result passes through RxJavaPlugins.onAssembly so that any installed assembly hook
        // can wrap or replace it.
        return
              RxJavaPlugins.onAssembly(new ObservableAll<T>(source, predicate));
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        // Each subscription gets its own AllObserver, so the done flag and upstream handle are
        // never shared between subscribers.
        source.subscribe(new AllObserver<T>(observer, predicate));
    }

    public static final class AllObserver<T>
    implements Observer<T>, Disposable {
        public final SingleObserver<? super Boolean> downstream;
        public final Predicate<? super T> predicate;
        public Disposable upstream;

        /**
         * Set once a result or error has been sent downstream; afterwards items and completion are
         * dropped and errors go to RxJavaPlugins.onError.
         */
        public boolean done;

        public AllObserver(SingleObserver<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable subscription) {
            // validate accepts only the first subscription; a second one is disposed and reported,
            // so upstream is assigned once.
            if (DisposableHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T event) {
            if (done) {
                return;
            }

            boolean matched;

            try {
                matched = predicate.test(event);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other error cancels the source before onError
                // reports it and sets done.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            // Example: items 2, 4 and 5 with an "is even" test. 2 and 4 pass, 5 fails, so this
            // emits false and the later onComplete is ignored. An empty source reaches onComplete
            // and yields true.
            if (!matched) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(false);
            }
        }

        @Override
        public void onError(Throwable exception) {
            if (done) {
                RxJavaPlugins.onError(exception);
                return;
            }
            done = true;
            downstream.onError(exception);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onSuccess(true);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

    }
}
