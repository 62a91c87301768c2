/*
 * Wraps a Future so that subscribing blocks in Future.get and then emits the single result and
 * completes, or emits the failure as an error. The wait is bounded by the timeout only when a unit
 * is given.
 */
package unnamed;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class FutureSingle<T> extends Observable<T> {
	public final Future<? extends T> future;
	public final long timeout;
	public final TimeUnit unit;

	public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
		this.future = future;
		this.timeout = timeout;
		this.unit = unit;
	}

	@Override
	public void subscribeActual(Observer<? super T> observer) {
		DeferredScalarDisposable<T> d = new DeferredScalarDisposable<>(observer);
		observer.onSubscribe(d);
		// Skips the blocking get when the observer disposed during onSubscribe.
		if (!d.isDisposed()) {
			T value;

			try {
				if (unit != null) {
					value = future.get(timeout, unit);
				} else {
					value = future.get();
				}

				// A null result throws here and reaches the observer as an error.
				ObjectHelper.requireNonNull(value, "Future returned null");
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				if (!d.isDisposed()) {
					observer.onError(ex);
				}
				return;
			}
			// complete emits the value and then completion, unless disposed meanwhile.
			d.complete(value);
		}
	}
}
