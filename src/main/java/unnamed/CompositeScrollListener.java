/*
 * Forwards every scroll callback of one AbsListView to two listeners, first and then second, so
 * two observers can share the list's single OnScrollListener slot. Both are fixed at construction.
 */
package unnamed;

import android.widget.AbsListView;

/** Hands a list's scrolling to two listeners in turn (either may be null). */
public class CompositeScrollListener implements AbsListView.OnScrollListener {
    public final AbsListView.OnScrollListener first;
    public final AbsListView.OnScrollListener second;

    public CompositeScrollListener(AbsListView.OnScrollListener first, AbsListView.OnScrollListener second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each side is skipped when null, so either listener may be left out.
        if (first != null) {
            first.onScrollStateChanged(view, scrollState);
        }
        if (second != null) {
            second.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same order as onScrollStateChanged: first always sees a scroll before second.
        if (first != null) {
            first.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (second != null) {
            second.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
