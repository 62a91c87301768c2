package unnamed;

/** Tells a ScrollableLayout whether its content (the current tab's list) can still scroll in a direction (negative: up). */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
