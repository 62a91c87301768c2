/*
 * Turns a stream of Notification objects back into plain signals: value notifications become
 * onNext calls, while an error or completion notification disposes the upstream and ends the
 * downstream with onError or onComplete. The done flag lets the terminal signal happen once;
 * anything arriving after it is dropped, except errors, which go to RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.Notification;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Maps upstream Try values back into signals or events received by
 * the downstream
 *
 */
public final class DematerializeObservable<T> extends AbstractObservable<Notification<T>, T> {

    public DematerializeObservable(ObservableSource<Notification<T>> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source
                .subscribe(new DematerializeObserver<T>(observer));
    }

    public static final class DematerializeObserver<T> implements Observer<Notification<T>>, Disposable {
        public final Observer<? super T> downstream;

        public Disposable upstream;

        public boolean done;

        public DematerializeObserver(Observer<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second subscription, so upstream is set once and the downstream
            // receives this observer as its disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Notification<T> t) {
            // After termination, value and completion notifications are dropped; an error
            // notification goes to the global handler so it is not lost.
            if (done) {
                if (t.isOnError()) {
                    RxJavaPlugins.onError(t.getError());
                }
                return;
            }
            if (t.isOnError()) {
                // Upstream is disposed before terminating so it stops sending; notifications value
                // 1, error E, value 2 yield onNext(1) then onError(E), and value 2 is never
                // delivered.
                upstream.dispose();
                onError(t.getError());
            } else if (t.isOnComplete()) {
                upstream.dispose();
                onComplete();
            } else {
                T v = t.getValue();
                downstream.onNext(v);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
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
