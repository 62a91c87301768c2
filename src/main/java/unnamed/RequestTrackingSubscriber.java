package unnamed;

import rx.Producer;
import rx.Subscription;

/**
 * A subscriber that can request the given amount from its {@link #parent}.
 * 
 * @param <T>
 *            The value type to process.
 */
public abstract class RequestTrackingSubscriber<T> implements ResultObserver<T>, Subscription {
    /** Sentinel meaning that nothing has been requested yet. */
    public static final Long NO_REQUEST = Long.MIN_VALUE;
    /** The parent subscriber. */
    public final RequestTrackingSubscriber<?> parent;
    /** Group all resources into this. */
    public final CompositeSubscription subscriptions;
    /**
     * The producer set for this subscriber.
     */
    public Producer producer;
    /**
     * Amount requested before a producer was set; saturates at Long.MAX_VALUE.
     */
    public long requested = NO_REQUEST;

    /**
     * Constructs an instance which won't request to its parent on backpressure requests, thus effectively
     * becoming a sink for any requests.
     */
    public RequestTrackingSubscriber() {
        // No parent, so producers are never passed up and subscriptions are not shared.
        this(null, false);
    }

    /**
     * Constructs an instance that shares the parent's subscriptions and hands the producer up to it
     * when nothing has been requested.
     */
    public RequestTrackingSubscriber(RequestTrackingSubscriber<?> parent) {
        this(parent, true);
    }

    /**
     * @param parent
     *            a parent subscriber to optionally share subscriptions (and request accounting) with
     * @param shareSubscriptions whether the passed parent shares subscriptions - ignored if parent is {@code null}.
     */
    public RequestTrackingSubscriber(RequestTrackingSubscriber<?> parent, boolean shareSubscriptions) {
        this.parent = parent;
        // When shared, unsubscribing this subscriber also unsubscribes the parent's resources.
        if (shareSubscriptions && parent != null) {
            this.subscriptions = parent.subscriptions;
        } else {
            this.subscriptions = new CompositeSubscription();
        }
    }
    /**
     * Empty hook for subclasses.
     */
    public void onStart() {
    }

    public final void addSubscription(Subscription s) {
        this.subscriptions.add2(s);
    }

    // if requested is not set, set it; otherwise add the given amount, saturating at Long.MAX_VALUE
    public final void addRequested(long n) {
        if (requested == NO_REQUEST) {
            requested = n;
        } else {
            final long u = requested + n;
            // Example: requested Long.MAX_VALUE - 5 plus 10 wraps negative, so the total is
            // clamped to Long.MAX_VALUE.
            if (u < 0) {
                requested = Long.MAX_VALUE;
            } else {
                requested = u;
            }
        }
    }

    /**
     * Request the given non-negative amount from the
     * {@link Producer producer} or buffer the request if no
     * producer is available in the meantime.
     * @param n the amount to request
     * @throws IllegalArgumentException if {@code n} is negative
     */
    public final void requestInternal(long n) {
        if (n < 0L) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer p;
        // The producer is read under the lock so a concurrent setProducerInternal cannot lose a
        // buffered amount.
        synchronized (this) {
            p = producer;
            if (p == null) {
                addRequested(n);
                return;
            }
        }
        // Called outside the lock so the producer runs without holding this monitor.
        p.request(n);
    }

    /**
     * Sets the producer and forwards the buffered request to it, or hands it to the parent
     * when nothing has been requested.
     * @param producer the producer to set
     */
    public void setProducerInternal(Producer producer) {
        long r;
        boolean passItUp = false;
        synchronized (this) {
            r = requested;
            this.producer = producer;
            // With a parent and nothing requested yet, the parent's request accounting decides
            // what the producer receives.
            passItUp = parent != null && r == NO_REQUEST;
        }
        if (passItUp) {
            parent.setProducerInternal(this.producer);
        } else {
            if (r == NO_REQUEST) {
                // With no parent and nothing requested, the producer is asked for an unbounded
                // amount.
                this.producer.request(Long.MAX_VALUE);
            } else {
                this.producer.request(r);
            }
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
