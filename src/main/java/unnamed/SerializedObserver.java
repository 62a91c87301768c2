/*
 * Guarantees that only one thread at a time calls into downstream. A caller that finds emitting
 * false claims it under the lock and calls downstream directly. A caller that finds it true stores
 * a NotificationLite entry in the queue instead. After each direct onSubscribe or onNext, the
 * claiming thread replays queued entries through test and releases the flag only once the queue is
 * empty.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes the signals sent to the wrapped subject, queueing the ones that
 * arrive while another thread is emitting.
 */
public final class SerializedObserver<T> extends SelfWrapping<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
    public final SelfWrapping<T> downstream;
    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;
    public volatile boolean done;

    public SerializedObserver(SelfWrapping<T> observer) {
        this.downstream = observer;
    }

    /**
     * Takes the whole queue under the lock and replays it outside the lock, then loops because
     * entries may arrive during replay. emitting is cleared under the same lock that producers
     * check, so no entry is left queued without a thread to deliver it.
     */
    public void drainQueue() {
        while (true) {
            AppendOnlyLinkedArrayList<Object> queue;
            synchronized (this) {
                queue = this.queue;
                if (queue != null) {
                    this.queue = null;
                } else {
                    this.emitting = false;
                    return;
                }
            }
            // forEachWhile stops as soon as test returns true, which happens on a terminal entry.
            queue.forEachWhile(this);
        }
    }

    @Override
    public void onComplete() {
        // The volatile read gives a cheap early exit; the check is repeated under the lock because
        // done may change between the two reads.
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // done is set before queueing, so any later signal is dropped even while the
            // completion is still queued.
            this.done = true;
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> qs = this.queue;
                if (qs == null) {
                    qs = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = qs;
                }
                qs.add(NotificationLite.complete());
                return;
            }
            this.emitting = true;
        }
        // emitting is left set and no drain follows, because after termination every other signal
        // returns early.
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        boolean z;
        // An error arriving after termination goes to the global RxJavaPlugins handler instead of
        // downstream.
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                z = true;
            } else {
                this.done = true;
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> qs = this.queue;
                    if (qs == null) {
                        qs = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = qs;
                    }
                    // setFirst stores the error in the queue's first slot rather than appending
                    // it, so replay meets it before later entries.
                    qs.setFirst(NotificationLite.error(th));
                    return;
                }
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            RxJavaPlugins.onError(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> qs = this.queue;
                if (qs == null) {
                    qs = new AppendOnlyLinkedArrayList<>(4);
                    this.queue = qs;
                }
                qs.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        // The emitting thread delivers directly, then drains whatever other threads queued
        // meanwhile.
        this.downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        boolean z;
        // A disposable arriving after termination is disposed at once instead of being forwarded.
        if (!this.done) {
            synchronized (this) {
                if (!this.done) {
                    if (this.emitting) {
                        AppendOnlyLinkedArrayList<Object> qs = this.queue;
                        if (qs == null) {
                            qs = new AppendOnlyLinkedArrayList<>(4);
                            this.queue = qs;
                        }
                        qs.add(NotificationLite.disposable(disposable));
                        return;
                    }
                    this.emitting = true;
                    z = false;
                } else {
                    z = true;
                }
            }
        } else {
            z = true;
        }
        if (z) {
            disposable.dispose();
            return;
        }
        this.downstream.onSubscribe(disposable);
        drainQueue();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.downstream.subscribe(observer);
    }

    /**
     * Returning acceptFull's result stops forEachWhile after a completion or error is delivered.
     */
    @Override
    public boolean test(Object qualifier) {
        return NotificationLite.acceptFull(qualifier, this.downstream);
    }
}
