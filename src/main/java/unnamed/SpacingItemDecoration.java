/*
 * Adds a gap after each RecyclerView item: on the right for orientation 0 and below it for
 * orientation 1. The final adapter item gets lastSpacing in place of spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int lastSpacing;
    public final int orientation;

    public SpacingItemDecoration(int spacing, int lastSpacing, int orientation) {
        this.spacing = spacing;
        this.lastSpacing = lastSpacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other orientation values leave outRect unchanged. With 5 items, positions 0 to 3 get
        // spacing and position 4 gets lastSpacing. The parent must have an adapter.
        switch (this.orientation) {
            case 0:
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = this.spacing;
                } else {
                    outRect.right = this.lastSpacing;
                }
                break;
            case 1:
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = this.spacing;
                } else {
                    outRect.bottom = this.lastSpacing;
                }
        }
    }
}
