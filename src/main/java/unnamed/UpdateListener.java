/*
 * Callback taking a view id, a what code and a timeMs value.
 */
package unnamed;

public interface UpdateListener {

    void onUpdate(int viewId, int what, int timeMs);

}
