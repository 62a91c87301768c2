package unnamed;

/**
 * Holds data of the signed-in account; it lets go of it when the account changes.
 */
public interface AccountObserver {
    void release();
}
