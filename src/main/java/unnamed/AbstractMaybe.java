package unnamed;

/**
 * Base class that accepts a single downstream {@link SingleObserverCallback} and
 * hands it to {@link #subscribeActual(SingleObserverCallback)}.
 *
 * @param <T>
 *            the value type
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractMaybe<T> implements SubscribableSource<T> {
	@Override
	public final void subscribe(SingleObserverCallback<? super T> observer) {
		Predicates.requireNonNull(observer, "observer is null");

		// The plugin hook may wrap or replace the observer, so its result is null-checked again.
		observer = RxPlugins.onSubscribe(this, observer);
		Predicates.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

		try {
			subscribeActual(observer);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			Exceptions.throwIfFatal(ex);
			NullPointerException nex = new NullPointerException("subscribeActual failed");
			nex.initCause(ex);
			throw nex;
		}
	}

	/**
	 * Implement this method to handle the incoming observers.
	 *
	 * @param observer
	 *            the observer to handle, not null
	 */
	public abstract void subscribeActual(SingleObserverCallback<? super T> observer);

	/**
	 * Subscribes to the current source and returns the value it emitted.
	 *
	 * @return the current source's value
	 */
	public final T blockingGet() {
		// Blocks the calling thread until the observer has a result.
		BlockingSingleObserver<T> observer = new BlockingSingleObserver<T>();
		subscribe(observer);
		return observer.blockingGet();
	}
}
