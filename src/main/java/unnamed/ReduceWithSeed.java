/*
 * On each subscription, gets a fresh seed from seedSupplier and subscribes the source with an
 * inner observer that holds the downstream observer, the reducer and that seed.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ReduceWithSeed<T, R> extends cu3<R> {

    public final yt3<T> source;

    public final Callable<R> seedSupplier;

    public final qu3<R, ? super T, R> reducer;

    public ReduceWithSeed(yt3<T> source, Callable<R> seedSupplier, qu3<R, ? super T, R> reducer) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.reducer = reducer;
    }

    @Override
    public void e(du3<? super R> observer) {
        R seed;
        try {
            seed = seedSupplier.call();
            hv3.e(seed, "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            mu3.b(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        source.subscribe(new gz3.a<>(observer, reducer, seed));
    }
}
