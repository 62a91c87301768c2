package unnamed;

/**
 * Joins ActionCallback and StateCallback and adds begin and finish hooks around a selection.
 */
public interface SelectionCallback extends ActionCallback, StateCallback {
    @Override
    boolean isAllowed(int i);

    void onBegin();

    void onFinish();
}
