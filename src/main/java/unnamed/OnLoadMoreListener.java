/*
 * Single callback handed the RefreshLayout that asked to load more content.
 */
package unnamed;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout from);
}
