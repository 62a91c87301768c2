/*
 * Computes scrollbar extent, offset and range for a RecyclerView layout manager from two child
 * views, the first giving the start edge and the second the end edge. Each method returns 0 when
 * there are no children, no items, or either view is null. The boolean flag chooses between
 * counting in item positions and estimating in pixels, where the estimate uses the pixel span
 * between the two views divided by the number of items it covers as an average size per item.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollMath {
    public static int computeItemSpan(RecyclerView.State state, OrientationHelper orientation, View view1, View view2, RecyclerView.LayoutManager layoutManager, boolean minus) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        if (!minus) {
            int minPos = layoutManager.getPosition(view1);
            int maxPos = layoutManager.getPosition(view2);
            // Counts items between the two positions inclusive, e.g. positions 3 and 7 give 5.
            return Math.abs(minPos - maxPos) + 1;
        } else {
            int min = orientation.getDecoratedStart(view1);
            int max = orientation.getDecoratedEnd(view2);
            // Pixel span from view1's start to view2's end, capped at the total space; e.g. start
            // 40, end 900, total space 800 gives 800.
            min = max - min;
            min = Math.min(orientation.getTotalSpace(), min);
            return min;
        }
    }

    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, View view1, View view2, RecyclerView.LayoutManager layoutManager, boolean inverse, boolean max) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        }
        int minPos = Math.min(layoutManager.getPosition(view1), layoutManager.getPosition(view2));
        int maxPos = Math.max(layoutManager.getPosition(view1), layoutManager.getPosition(view2));
        int itemsBefore;
        if (max) {
            // Items after the last one in the pair: 50 items with maxPos 19 gives 30; the other
            // branch counts the items before the first, which is minPos.
            itemsBefore = Math.max(0, state.getItemCount() - maxPos - 1);
        } else {
            itemsBefore = Math.max(0, minPos);
        }

        if (!inverse) {
            return itemsBefore;
        } else {
            int offset = orientation.getDecoratedStart(view1);
            int abs1 = Math.abs(orientation.getDecoratedEnd(view2) - orientation.getDecoratedStart(view1));
            int abs2 = Math.abs(layoutManager.getPosition(view1) - layoutManager.getPosition(view2)) + 1;
            // Average size per item: e.g. a 600 px span over positions 10 to 19 gives 60 px.
            float avgSizePerRow = (float)abs1 / (float)abs2;
            // startOffset is how far view1's start lies before the padded start edge; e.g.
            // itemsBefore 10, average 60, view1 start -20 and padding 0 give round(600 + 20) =
            // 620.
            int startOffset = orientation.getStartAfterPadding() - offset;
            return Math.round((float)itemsBefore * avgSizePerRow + (float)startOffset);
        }
    }

    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, View view1, View view2,
                                         RecyclerView.LayoutManager layoutManager, boolean minus) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view1 == null || view2 == null) {
            return 0;
        } else if (!minus) {
            return state.getItemCount();
        } else {
            int laidOutSize = orientation.getDecoratedEnd(view2) - orientation.getDecoratedStart(view1);
            int abs2 = Math.abs(layoutManager.getPosition(view1) - layoutManager.getPosition(view2)) + 1;
            float avgSizePerRow = (float)laidOutSize / (float)abs2;
            // Estimated total length as average size times item count, truncated: 60 px for 50
            // items gives 3000.
            return (int)(avgSizePerRow * (float)state.getItemCount());
        }
    }
}
