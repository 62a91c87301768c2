/*
 * Observer wrapper that runs a hook on subscription and an action on disposal, passing items
 * straight through. upstream holds the state: null before onSubscribe, the live Disposable while
 * active, and DisposableHelper.DISPOSED after termination or disposal; that marker gates every
 * later signal.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class DoOnLifecycleObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public final Action onDisposeAction;

    public Disposable upstream;

    public DoOnLifecycleObserver(Observer<? super T> actual,
                                 Consumer<? super Disposable> onSubscribe,
                                 Action onDispose) {
        this.downstream = actual;
        this.onSubscribeConsumer = onSubscribe;
        this.onDisposeAction = onDispose;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribeConsumer.accept(d);
        } catch (Throwable ex) {
            // If the hook throws, the upstream is disposed and the error is signalled via
            // EmptyDisposable.error, which calls downstream's onSubscribe first.
            Exceptions.throwIfFatal(ex);
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }

        // A second onSubscribe is rejected, and the new Disposable is disposed.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        // Errors that arrive after termination go to the global RxJavaPlugins handler.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable d = upstream;
        if (d != DisposableHelper.DISPOSED) {
            // Marking DISPOSED before running the action means it runs at most once, and never
            // after a terminal event.
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
