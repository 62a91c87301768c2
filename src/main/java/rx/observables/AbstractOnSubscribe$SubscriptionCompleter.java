/*
 * Subscription that releases a generator state at most once. The inherited AtomicBoolean holds the
 * unsubscribed flag, and isUnsubscribed reads it. unsubscribe flips the flag with compare-and-set,
 * so repeated or concurrent calls release the state only once.
 */
package rx.observables;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccessMarker;
import unnamed.GeneratorState;
import unnamed.Subscription;

public final class AbstractOnSubscribe$SubscriptionCompleter<T, S> extends AtomicBoolean implements Subscription {
    private static final long serialVersionUID = 7993888274897325004L;
    private GeneratorState<T, S> state;

    /**
     * Public entry point; the AccessMarker argument is ignored and only selects this overload.
     */
    public AbstractOnSubscribe$SubscriptionCompleter(GeneratorState generatorState, AccessMarker accessMarker) {
        this(generatorState);
    }

    private AbstractOnSubscribe$SubscriptionCompleter(GeneratorState<T, S> generatorState) {
        this.state = generatorState;
    }

    @Override
    public boolean isUnsubscribed() {
        return get();
    }

    @Override
    public void unsubscribe() {
        // release the state only on the first unsubscribe
        if (compareAndSet(false, true)) {
            this.state.release();
        }
    }
}
