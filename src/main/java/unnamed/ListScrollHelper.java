package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

/**
 * How far a list is scrolled (px from its top): the heights of the rows seen so far (kept by
 * position) above the first visible row, less that row's top. reset forgets the heights.
 */
public class ListScrollHelper {
    private static final SparseIntArray heights = new SparseIntArray();

    public static void reset() {
        heights.clear();
    }

    public static int getScrollY(AbsListView view) {
        View first = view.getChildAt(0);
        if (first == null) {
            return 0;
        }
        int firstPosition = view.getFirstVisiblePosition();
        for (int i = 0; i < view.getChildCount(); i++) {
            heights.put(firstPosition + i, view.getChildAt(i).getHeight());
        }
        int y = -first.getTop();
        for (int i = 0; i < firstPosition; i++) {
            y += heights.get(i, first.getHeight());
        }
        return y;
    }
}
