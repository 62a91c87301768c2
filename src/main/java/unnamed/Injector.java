package unnamed;

/**
 * Single-method contract; each implementation decides what it sets on target.
 */
public interface Injector {
    /**
     * Injects into the target object.
     * @param target Target object
     */
    void inject(Object target);
}
