/*
 * Wraps an upstream source so that caller-supplied callbacks run on each item, error and
 * completion before the event goes downstream. A final action runs after either terminal event.
 * Each subscription creates its own DoOnEachObserver, which stands between upstream and downstream
 * as both observer and disposable. Its done flag lets the first terminal event win. A throwing
 * callback turns the event into an error, so downstream sees at most one terminal signal.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDoOnEach<T> extends AbstractObservableWithUpstream<T, T> {

    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Action onAfterTerminate;

    public ObservableDoOnEach(ObservableSource<T> source, Consumer<? super T> onNext,
            Consumer<? super Throwable> onError, Action onComplete,
            Action onAfterTerminate) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DoOnEachObserver<T>(observer, onNext, onError, onComplete, onAfterTerminate));
    }

    public static final class DoOnEachObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;
        public final Consumer<? super T> onNext;
        public final Consumer<? super Throwable> onError;
        public final Action onComplete;
        public final Action onAfterTerminate;

        public Disposable upstream;

        /**
         * Set once a terminal event is handled. After that, items and completions are dropped and
         * errors go to RxJavaPlugins.
         */
        public boolean done;

        public DoOnEachObserver(Observer<? super T> actual,
                                Consumer<? super T> onNext,
                                Consumer<? super Throwable> onError,
                                Action onComplete,
                                Action onAfterTerminate) {
            this.downstream = actual;
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
            this.onAfterTerminate = onAfterTerminate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second onSubscribe, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream gets this wrapper rather than the raw upstream, so its dispose and
                // isDisposed calls pass through here.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled first so no more items arrive. The exception then goes
                // through onError, which runs the error callback and onAfterTerminate.
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A throwing error callback does not hide the original error: both travel
                // downstream inside a CompositeException.
                t = new CompositeException(t, e);
            }

            downstream.onError(t);

            // Runs after downstream has been notified. The stream has already ended, so a failure
            // here can only go to the global handler.
            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // done is still false here, so the callback's exception becomes the stream's
                // terminal error instead of completion.
                onError(e);
                return;
            }

            // Set only after the callback succeeds, so that a failing callback can still reach
            // onError above.
            done = true;

            downstream.onComplete();

            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

    }
}
