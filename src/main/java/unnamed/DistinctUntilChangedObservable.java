/*
 * Passes an item downstream only when its key, from keySelector, differs under comparer from the
 * key of the item just before it. The observer stores the newest key even when the item is
 * dropped, so with keys compared by equality, A, A, B, A emits A, B, A. Filtering happens in one
 * of two places: onNext in normal mode, or poll when the upstream is fused and sourceMode is
 * non-zero.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class DistinctUntilChangedObservable<T, K> extends AbstractObservable<T, T> {
    public final BiPredicate<? super K, ? super K> comparer;
    public final Function<? super T, K> keySelector;

    public DistinctUntilChangedObservable(ObservableSource<T> source, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new DistinctUntilChangedObserver<>(observer, this.keySelector, this.comparer));
    }

    public static final class DistinctUntilChangedObserver<T, K> extends BasicFuseableObserver<T, T> {
        public final BiPredicate<? super K, ? super K> comparer;
        public boolean hasLastKey;
        public K lastKey;
        public final Function<? super T, K> keySelector;

        public DistinctUntilChangedObserver(Observer<? super T> observer, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(observer);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        public void onNext(T value) {
            if (!this.done) {
                // In fused mode onNext only forwards the signal, and downstream pulls items
                // through poll, which does the filtering.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(value);
                    return;
                }
                try {
                    K key = this.keySelector.apply(value);
                    if (this.hasLastKey) {
                        boolean equal = this.comparer.test(lastKey, key);
                        // The key is stored before the equality check, so each item is compared
                        // with the one just before it, not with the last item emitted.
                        lastKey = key;

                        if (equal) {
                            return;
                        }
                    } else {
                        hasLastKey = true;
                        lastKey = key;
                    }
                } catch (Throwable ex) {
                    // An exception from keySelector or comparer ends the stream through fail, and
                    // the current item is not emitted.
                    fail(ex);
                    return;
                }
                downstream.onNext(value);
            }
        }

        @Override
        public T poll() throws Exception {
            T v;
            K lastKey;
            // Skips duplicates until an item with a new key appears. Returns null when the queue
            // has nothing left right now.
            for (;;) {
                v = qd.poll();

                if (v == null
                        ) {
                    return null;
                }

                lastKey = keySelector.apply(v);

                if (!hasLastKey) {
                    hasLastKey = true;
                    this.lastKey = lastKey;
                    return v;
                }

                if (!comparer.test(this.lastKey, lastKey)) {
                    this.lastKey = lastKey;
                    return v;
                }

                this.lastKey = lastKey;
            }
        }

        public int requestFusion(int mode) {
            // Asks the upstream queue for fusion but refuses when the BOUNDARY flag is set, so
            // keySelector and comparer do not run across a thread boundary. The granted mode goes
            // into sourceMode.
            return transitiveBoundaryFusion(mode);
        }
    }
}
