package unnamed;

/** Told when a fling of a ScrollableLayout has moved its header all the way: the distance left over and the fling's time. */
public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
