/*
 * Delays subscribing to source until other emits its first item or completes, then relays source's
 * signals downstream. One SequentialDisposable is handed to downstream up front. It first holds
 * other's subscription and is then switched to source's, so disposing downstream always cancels
 * whichever stage is active. If other fails first, the error goes downstream and source is never
 * subscribed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class DelayedSubscribeObservable<T, U> extends Observable<T> {

    public final ObservableSource<? extends T> source;
    public final ObservableSource<U> other;

    public DelayedSubscribeObservable(ObservableSource<? extends T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        SequentialDisposable serial = new SequentialDisposable();
        // Downstream receives the arbiter before other is subscribed, so it can dispose even while
        // still waiting.
        t.onSubscribe(serial);
        OtherObserver otherObserver = new OtherObserver(serial, t);
        other.subscribe(otherObserver);
    }

    public final class OtherObserver implements Observer<U> {

        public final SequentialDisposable arbiter;
        public final Observer<? super T> downstream;

        public boolean done;

        public OtherObserver(SequentialDisposable arbiter, Observer<? super T> downstream) {
            this.arbiter = arbiter;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            arbiter.update(d);
        }

        @Override
        public void onNext(U value) {

            // The first item counts as the trigger; the done flag makes later items and other's
            // own completion no-ops.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            // Once triggered, a late error from other cannot reach downstream and goes to
            // RxJavaPlugins.onError instead.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            // Guarded by done, so source is subscribed at most once.
            source.subscribe(new SourceObserver());
        }

        public final class SourceObserver implements Observer<T> {

            @Override
            public void onSubscribe(Disposable d) {
                // SequentialDisposable.update disposes the previous disposable, so switching to
                // source's subscription also cancels other.
                arbiter.update(d);
            }

            @Override
            public void onNext(T value) {
                downstream.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
