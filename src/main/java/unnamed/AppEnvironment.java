package unnamed;

import android.content.Context;

/**
 * Represents an environment created from a {@link AppContext2}.
 */
public abstract class AppEnvironment {

    /**
     * Create an environmental instance from config.
     *
     * @param config
     *            The config is going to be used in the new environment.
     * @see #getService(Class)
     * @see #getDefault()
     * @return A new environment with the given config.
     */
    public static AppEnvironment create(AppContext2 config) {
        // All static entry points delegate to DefaultEnvironment.
        return DefaultEnvironment.create(config);
    }

    /**
     * Get the default environment instance.
     *
     * @see #initialize(Context)
     */
    public static AppEnvironment getDefault() {
        // Not synchronized, unlike the two initialize methods.
        return DefaultEnvironment.getDefault();
    }

    /**
     * Initialize default environment instance.
     *
     * @param context
     *            The Android context.
     * @see #getDefault()
     */
    public static synchronized void initialize(Context context) {
        // Synchronized on AppEnvironment.class, so concurrent initialize calls cannot interleave.
        DefaultEnvironment.initialize(context);
    }

    /**
     * Initialize default environment instance with provided configuration.
     *
     * @param context
     *            The Android context.
     * @param configuration
     *            The Configuration to use
     * @see #getDefault()
     */
    public static synchronized void initializeWithConfig(Context context, EnvironmentSettings configuration) {
        // Uses the same class lock as initialize, so this call and initialize are serialized
        // against each other.
        DefaultEnvironment.initializeWith(context, configuration);
    }

    /**
     * Get current config instance.
     *
     * @see #create(AppContext2)
     * @return Current config instance.
     */
    public abstract AppContext2 getConfig();

    /**
     * Get the current android context.
     *
     * @return Current android context instance.
     */
    public abstract Context getContext();

    /**
     * Gets an instance of underlying services.
     *
     * @param <T>
     *            The generics type corresponding to the service type.
     * @param serviceType
     *            The class object of interface of services you're interested.
     * @return An instance of the requested type.
     */
    public abstract <T> T getService(Class<? super T> serviceType);

}
