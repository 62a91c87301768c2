package unnamed;

import android.view.View;

/**
 * Refresh header driven by the layout through pull progress, kernel attach, refresh start, state
 * changes and finish.
 */
public interface HeaderComponent extends StateChangeListener {

    View getView();

    SpinnerMode getSpinnerStyle();

    boolean canDragHorizontally();
    void setPrimaryColors(int... colors);
    void onPullMove(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    void onKernelAttached(LayoutKernel kernel, int height, int maxDragHeight);
    void onRefreshStart(LoadMoreSource refreshLayout, int height, int maxDragHeight);
    void onRefreshStateChanged(LoadMoreSource refreshLayout, int height, int maxDragHeight);
    void onPullProgress(float percent, int offset, int height);
    int onRefreshFinished(LoadMoreSource refreshLayout, boolean success);
}
