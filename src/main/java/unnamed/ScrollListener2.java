/*
 * Callback contract for a ScrollableLayout: scroll start, a boolean check taking an int, progress
 * with an int, and clear.
 */
package unnamed;

import com.qq.reader.view.sticky.ScrollableLayout;

/**
 * 滑动状况监听
 */
public interface ScrollListener2 {

    void onScrollStarted(ScrollableLayout scrollableLayout);

    boolean shouldInterceptScroll(ScrollableLayout scrollableLayout, int i);

    void onScrollProgress(ScrollableLayout scrollableLayout,int i);

    void clear();
}
