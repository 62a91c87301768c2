package unnamed;

/**
 * What a tab of a sticky-header screen (SelectionCallback) answers to: the tab chosen (its index and
 * when), and whether its list can still scroll in a direction (negative up, positive down).
 */
public interface ActionCallback {
    void onSelectionChanged(int index, long timestamp);

    boolean isAllowed(int direction);
}
