package unnamed;

/**
 * Accepts one subscription handle and then calls onStart.
 */
public abstract class BaseItemObserver<T> implements ItemObserver<T> {

    public SubscriptionHandle subscription;

    @Override
    public final void onSubscribe(SubscriptionHandle s) {
        if (SubscriptionChecks.checkNotSubscribed(this.subscription, s, getClass())) {
            this.subscription = s;
            // Runs only when checkNotSubscribed accepts s.
            onStart(); 
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onStart() {

    }
}
