package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

/**
 * Subscriber whose upstream subscription can be cancelled asynchronously.
 * By default it requests an unbounded amount once subscribed.
 *
 * @param <T>
 *            the received value type
 */
public abstract class m14<T> implements FlowableSubscriber<T>,
		Disposable {

	// the upstream subscription, set once in onSubscribe
	public final AtomicReference<Subscription> b = new AtomicReference<Subscription>();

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
	public final void onSubscribe(Subscription s) {
		if (EndConsumerHelper.setOnce(this.b, s, getClass())) {
			b();
		}
	}

}
