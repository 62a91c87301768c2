/*
 * Turns an ObservableSource into a blocking Iterable. Each iterator call subscribes again,
 * materializes the source into Notification values, and returns the BlockingSubscriber, which is
 * also the iterator. The subscriber holds only the newest notification in an atomic slot and
 * releases a semaphore permit when that slot goes from empty to full. hasNext blocks on the permit
 * and takes the slot into current. next hands out the value and clears current, so the next
 * hasNext waits again.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Notification;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.BlockingHelper;

public final class BlockingIterableWrapper<T> implements Iterable<T> {

    public final ObservableSource<T> source;

    public BlockingIterableWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingSubscriber<T> bs = new BlockingSubscriber<>();
        // materialize turns completion and errors into ordinary notifications, so hasNext can
        // report the end as false and rethrow errors.
        Observable.wrap(source).materialize().subscribe(bs);
        return bs;
    }

    public static final class BlockingSubscriber<T> extends DisposableObserverBase<Notification<T>> implements Iterator<T> {

        public final Semaphore ready;

        public final AtomicReference<Notification<T>> latest;

        public Notification<T> current;

        public BlockingSubscriber() {
            this.ready = new Semaphore(0);
            this.latest = new AtomicReference<>();
        }

        @Override
        public void onNext(Notification<T> t) {
            // A permit is released only when the slot was empty. A notification that arrives
            // before the consumer takes the slot replaces the earlier one without adding a permit,
            // so unread values can be overwritten.
            boolean wasNotAvailable = latest.getAndSet(t) == null;
            if (wasNotAvailable) {
                ready.release();
            }
        }

        @Override
        public void onError(Throwable t) {
            RxJavaPlugins.onError(t);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public boolean hasNext() {
            Notification<T> c = current;
            // An error taken into current stays there, so every later hasNext call rethrows it.
            if (c != null && c.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(current.getError());
            }
            if (c == null) {
                try {
                    // BlockingHelper.verifyNonBlocking can throw before any waiting, depending on
                    // the RxJava plugin settings and the calling thread.
                    BlockingHelper.verifyNonBlocking();
                    ready.acquire();
                    c = latest.getAndSet(null);
                    current = c;
                    if (c.isOnError()) {
                        throw ExceptionHelper.wrapOrThrow(c.getError());
                    }
                } catch (InterruptedException ex) {
                    // On interruption the upstream is disposed and the interruption is stored as
                    // an error notification, so later calls rethrow it instead of blocking again.
                    dispose();
                    Notification<T> n = Notification.createOnError(ex);
                    current = n;
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
            // For a completion notification this is false, and current keeps it, so hasNext stays
            // false without waiting again.
            return current.isOnNext();
        }

        @Override
        public T next() {
            if (hasNext()) {
                T value = current.getValue();
                // Clearing current makes the following hasNext acquire a new permit before it can
                // answer.
                current = null;
                return value;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }

}
