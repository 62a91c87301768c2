/*
 * Runs an ObservableSource to its end, blocking the calling thread. blockingSubscribe discards
 * items, waits for termination and then rethrows any error. blockingIterate routes notifications
 * through a queue and replays them, on the caller's thread, onto a given Observer until a terminal
 * event or disposal. blockingSubscribeActions checks three callbacks, wraps them in a
 * LambdaObserver and delegates to blockingIterate.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.internal.util.BlockingIgnoringReceiver;
import io.reactivex.internal.util.BlockingHelper;

public final class BlockingSubscribers {
    public static <T> void blockingSubscribe(ObservableSource<? extends T> source) {
        BlockingIgnoringReceiver errorHolder = new BlockingIgnoringReceiver();
        // errorHolder serves as both the error and the completion handler, so the wait below ends
        // on either terminal event.
        LambdaObserver<T> ls = new LambdaObserver(Functions.emptyConsumer(), errorHolder, errorHolder, Functions.emptyConsumer());
        source.subscribe(ls);
        BlockingHelper.awaitForComplete(errorHolder, ls);
        Throwable e = errorHolder.error;
        if (e != null) {
            // Checked throwables are wrapped by ExceptionHelper.wrapOrThrow before they leave this
            // method.
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static <T> void blockingIterate(ObservableSource<? extends T> source, Observer<? super T> observer) {
        BlockingQueue<Object> queue = new LinkedBlockingQueue();
        BlockingObserver<T> bs = new BlockingObserver(queue);
        // onSubscribe runs before subscribe, so the observer holds the disposable before any item
        // is queued and can stop the loop early.
        observer.onSubscribe(bs);
        source.subscribe(bs);
        while (!bs.isDisposed()) {
            // poll returns at once when an item is ready; take blocks only while the queue is
            // empty.
            Object o = queue.poll();
            if (o == null) {
                try {
                    o = queue.take();
                } catch (InterruptedException ex) {
                    // On interruption the upstream is disposed and the InterruptedException goes
                    // to the observer instead of being thrown.
                    bs.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            // acceptFull delivers o and returns true for a terminal notification, which ends the
            // loop after onError or onComplete.
            if (bs.isDisposed() || source == BlockingObserver.TERMINATED || NotificationLite.acceptFull(o, observer)) {
                return;
            }
        }
    }

    public static <T> void blockingSubscribeActions(ObservableSource<? extends T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        // Null callbacks are rejected before anything subscribes.
        Predicates.requireNonNull(onNext, "onNext is null");
        Predicates.requireNonNull(onError, "onError is null");
        Predicates.requireNonNull(onComplete, "onComplete is null");
        BlockingSubscribers.blockingIterate(source, new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer()));
    }
}
