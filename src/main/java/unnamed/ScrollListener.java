/*
 * Lets a ScrollableLayout hand off fling handling and scroll-offset calculation, each returning an
 * int.
 */
package unnamed;

import com.qq.reader.view.sticky.ScrollableLayout;

public interface ScrollListener {
    int onScrollFling(ScrollableLayout scrollableLayout, boolean up, int velocity, int top, int max);

    int getScrollOffset(ScrollableLayout scrollableLayout, int pos, int maxY);
}
