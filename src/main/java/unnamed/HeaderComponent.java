/*
 * Callbacks a refresh layout uses to work with a pull-to-refresh header. The header exposes its
 * view, spinner style, horizontal-drag permission and primary colors. It is told about kernel
 * attachment, pull movement and progress, refresh start, refresh state changes and the finish,
 * where it returns an int. It also receives layout state changes through OnStateChangedListener.
 */
package unnamed;

import android.view.View;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface HeaderComponent extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    boolean canDragHorizontally();
    void setPrimaryColors(int... colors);
    void onPullMove(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    void onKernelAttached(RefreshKernel kernel, int height, int maxDragHeight);
    void onRefreshStart(RefreshLayout refreshLayout, int height, int maxDragHeight);
    void onRefreshStateChanged(RefreshLayout refreshLayout, int height, int maxDragHeight);
    void onPullProgress(float percent, int offset, int height);
    int onRefreshFinished(RefreshLayout refreshLayout, boolean success);
}
