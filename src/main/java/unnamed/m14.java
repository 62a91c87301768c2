package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber whose upstream subscription can be cancelled asynchronously.
 * By default it requests an unbounded amount once subscribed.
 *
 * @param <T>
 *            the received value type
 */
public abstract class m14<T> implements ot3<T>,
		ku3 {

	// the upstream subscription, set once in onSubscribe
	public final AtomicReference<yg4> b = new AtomicReference<yg4>();

	/**
	 * Cancels the upstream subscription.
	 */
	public final void a() {
		// Same as dispose().
		dispose();
	}

	/**
	 * Called once the single upstream Subscription is set via onSubscribe;
	 * requests an unbounded amount.
	 */
	public void b() {
		// Runs only after onSubscribe stored the subscription, so get() is non-null here.
		b.get().request(Long.MAX_VALUE);
	}

	@Override
	public final void dispose() {
		SubscriptionHelper.cancel(b);
	}

	@Override
	public final boolean isDisposed() {
		// Disposed only once the reference holds the CANCELLED marker.
		return b.get() == SubscriptionHelper.CANCELLED;
	}

	@Override
	public final void onSubscribe(yg4 s) {
		if (s04.d(this.b, s, getClass())) {
			b();
		}
	}

}
