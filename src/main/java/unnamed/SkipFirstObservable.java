/*
 * Drops the first count items and forwards each later one, passing errors, completion and disposal
 * straight through. Example: with count 2 and items a, b, c, only c reaches the downstream
 * observer.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SkipFirstObservable<T> extends AbstractObservable<T, T> {
	public final long count;

	public SkipFirstObservable(ObservableSource<T> source, long count) {
		super(source);
		this.count = count;
	}

	@Override
	public void subscribeActual(Observer<? super T> observer) {
		source.subscribe(new SkipObserver<>(observer, count));
	}

	public static final class SkipObserver<T> implements Observer<T>, Disposable {
		public final Observer<? super T> downstream;
		public Disposable upstream;
		/**
		 * Counts down once per dropped item; a count of zero forwards everything.
		 */
		public long remaining;

		public SkipObserver(Observer<? super T> actual,
								 long count) {
			this.downstream = actual;
			this.remaining = count;
		}

		@Override
		public void onSubscribe(Disposable d) {
			// validate rejects a second upstream, so downstream receives onSubscribe once.
			if (DisposableHelper.validate(upstream, d)) {
				this.upstream = d;
				downstream.onSubscribe(this);
			}
		}

		@Override
		public void dispose() {

			// upstream is set only in onSubscribe, so dispose and isDisposed need that call first.
			upstream.dispose();
		}

		@Override
		public boolean isDisposed() {
			return upstream.isDisposed();
		}

		@Override
		public void onNext(T t) {
			long r = remaining;
			if (r != 0L) {
				remaining = r - 1;
			} else {
				downstream.onNext(t);
			}
		}

		@Override
		public void onError(Throwable t) {
			downstream.onError(t);
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}
	}
}
