/*
 * Registers a page state callback and adds page state listeners.
 */
package unnamed;

public interface PageEventListener {

    void setCallback(PageStateCallback callback);

    void addListener(PageStateListener listener);
}
