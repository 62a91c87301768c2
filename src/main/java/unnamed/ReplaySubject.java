package unnamed;

import rx.internal.operators.OperatorReplay;

/**
 * Subscriber that is also a Subscription, holding a ReplayStore and declaring reset and
 * addProducer.
 */
public final class ReplaySubject<T> extends RequestTrackingSubscriber<T> implements Subscription {

    public ReplayStore<T> state;

    public void reset() {
        throw null;
    }

    public void addProducer(OperatorReplay.InnerProducer<T> producer) {
        throw null;
    }
}
