/*
 * Callbacks for drawing a dragged or swiped RecyclerView item, under and over it, using its
 * offsets and action state, and for when that item is selected or cleared.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    void onDraw(Canvas c, RecyclerView parent, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView parent, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onSelected(View itemView);

    void onClear(View itemView);
}
