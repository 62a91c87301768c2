/*
 * Collects every item of an ObservableSource into a collection and emits it as a Single once the
 * source completes. Each subscription asks collectionSupplier for a fresh collection; a failing or
 * null supply ends the observer with an error before the source is subscribed. The int constructor
 * supplies ArrayLists with the given capacity hint. fuseToObservable offers the same work as an
 * Observable by handing the source and supplier to ObservableToList.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableToList;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Collects the values of the wrapped Observable into a single collection.
 * <p>
 * Note that if the Observable issues an onError notification, the event is passed on immediately without
 * first emitting the items collected up until that point.
 *
 * @param <T> the source element type
 * @param <U> the collection type
 */
public final class ToCollectionObservable<T, U extends Collection<? super T>>
        extends Single<U> implements FuseToObservable<U> {

    public final ObservableSource<T> source;

    public final Callable<U> collectionSupplier;

    public ToCollectionObservable(ObservableSource<T> source, Callable<U> collectionSupplier) {
        this.source = source;
        this.collectionSupplier = collectionSupplier;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ToCollectionObservable(ObservableSource<T> source, final int defaultCapacityHint) {
        this.source = source;
        this.collectionSupplier = (Callable) Functions.createArrayList(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(final SingleObserver<? super U> observer) {
        U col;

        try {
            // requireNonNull throws on a null collection, so that case is caught below and
            // reported like a supplier exception.
            U supplied = collectionSupplier.call();
            ObjectHelper.requireNonNull(supplied, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
            col = supplied;
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other failure reaches the observer through
            // EmptyDisposable.error, which subscribes it and signals onError, and the source is
            // never subscribed.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectionSubscriber<T, U>(observer, col));
    }

    @Override
    public Observable<U> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ObservableToList<T, U>(source, collectionSupplier));
    }

    public static final class CollectionSubscriber<T, U extends Collection<? super T>>
            implements Observer<T>, Disposable {

        public final SingleObserver<? super U> downstream;

        public Disposable upstream;

        public U collection;

        public CollectionSubscriber(SingleObserver<? super U> actual, U collection) {
            this.downstream = actual;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate lets upstream be set once; later subscriptions are refused.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable e) {
            // Items gathered so far are dropped, not emitted; for items 1, 2 then error E the
            // Single only fails with E.
            collection = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            U c = collection;
            // Nulling the field hands the collection to the downstream without this observer
            // keeping it; for items 1, 2, 3 with an ArrayList supplier the result is [1, 2, 3].
            collection = null;
            downstream.onSuccess(c);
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
