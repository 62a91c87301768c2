/*
 * Small Disposable factories: a shared empty instance, one that runs a do-nothing runnable, and
 * one that runs a supplied runnable after a null check.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

public final class Disposables {
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable fromDefaultRunnable() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        // Rejects a null runnable before handing it to RxJava's own factory.
        Predicates.requireNonNull(runnable, "run is null");
        return io.reactivex.disposables.Disposables.fromRunnable(runnable);
    }
}
