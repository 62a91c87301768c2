package unnamed;

/**
 * Extends ActionCallback with begin and finish hooks around a selection.
 */
public interface SelectionCallback extends ActionCallback {
    @Override
    boolean isAllowed(int i);

    void onBegin();

    void onFinish();
}
