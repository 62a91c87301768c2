package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton reference holder with lazy initialization.
 */
public final class SingletonRefHolder {
    public static final SingletonRefHolder INSTANCE = new SingletonRefHolder();

    /** Holds the cached reference. */
    public final AtomicReference<DefaultProvider> reference = new AtomicReference<>();

    /** Returns the singleton holder. */
    public static SingletonRefHolder getInstance() {
        return INSTANCE;
    }

    /** Returns the default provider, initializing it if needed. */
    public DefaultProvider get() {
        if (reference.get() == null) {
            // compareAndSet stores only the first provider, and a thread that loses the race
            // returns the winner's. If getInstance returns null, the next call tries again.
            reference.compareAndSet(null, DefaultProvider.getInstance());
        }
        return reference.get();
    }
}
