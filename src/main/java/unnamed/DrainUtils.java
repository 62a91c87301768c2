/*
 * Serializes onNext against a single terminal event for observers and subscribers, using a shared
 * wip counter and an AtomicThrowable. drainNext emits only after moving wip from 0 to 1.
 * drainComplete and drainError increment wip, and whichever call sees the count settle delivers
 * the one terminal signal. After that wip stays above zero, so later calls do nothing.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Observer;
import org.reactivestreams.Subscriber;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Utilities for serialized drain-based operations from common queue-drain
 * like operators.
 */
public final class DrainUtils {

    public static void drainComplete(Observer<?> observer, AtomicInteger wip, AtomicThrowable error) {
        // A non-zero previous count means a drainNext call is running; that call will see the
        // increment and deliver the terminal signal itself.
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    public static void drainCompleteSubscriber(Subscriber<?> subscriber, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void drainError(Observer<?> observer, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        // addThrowable returns false once the holder has been terminated, so late errors go to the
        // global RxJava error handler.
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(error.terminate());
            }
        } else {
            RxJavaPlugins.onError(ex);
        }
    }

    public static void drainErrorSubscriber(Subscriber<?> subscriber, Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(error.terminate());
            }
        } else {
            RxJavaPlugins.onError(ex);
        }
    }

    public static <T> void drainNext(Observer<? super T> observer, T value, AtomicInteger wip, AtomicThrowable error) {
        // If another call already holds the gate, this value is not delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            // Example: onNext is running (wip 1) when drainComplete raises wip to 2 and returns.
            // The decrement here gives 1, so this thread calls terminate and signals onError or
            // onComplete.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static <T> void drainNextSubscriber(Subscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }
}
