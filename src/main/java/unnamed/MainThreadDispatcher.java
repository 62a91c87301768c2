/*
 * Declares posting a Runnable and reporting availability, both left to subclasses.
 */
package unnamed;

public abstract class MainThreadDispatcher {
    public MainThreadDispatcher() {
    }

    public abstract void post(Runnable task);

    public abstract boolean isAvailable();
}
