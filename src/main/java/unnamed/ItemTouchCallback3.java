/*
 * Adapts ItemTouchHelper gestures on a RecyclerView to an ItemTouchCallback2 adapter and an
 * optional listener. The adapter decides the allowed directions per position. Moves and swipes go
 * to the adapter first and the listener second. The holder under drag is kept from drag start
 * until release, so the release can be reported for it.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback3 extends ItemTouchHelper.Callback {
    public final ItemTouchCallback2 adapter;
    public OnItemGestureListener listener;

    public RecyclerView.ViewHolder draggedHolder;

    public ItemTouchCallback3(ItemTouchCallback2 adapter, OnItemGestureListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public interface OnItemGestureListener {
        void onItemSwiped(RecyclerView.ViewHolder item);
        //当用户拖动item时调用
        void onDragStarted(RecyclerView.ViewHolder item);
        //当用户拖动item松手时调用
        void onDragReleased(RecyclerView.ViewHolder item);
        void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids may drag in all four directions and never swipe, while linear lists drag only up
        // and down and swipe sideways. Each set of flags is zero where the adapter refuses that
        // position.
        int pos = viewHolder.getAdapterPosition();
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = adapter.canDrag(pos) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = adapter.canDrag(pos) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            final int swipeFlags = adapter.canSwipe(pos) ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        adapter.onItemMoved(fromPosition, toPosition);
        if (listener != null)
            listener.onItemMoved(viewHolder, target);

        // Returning true accepts every move, so ItemTouchHelper treats the item as now sitting at
        // the target's slot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemRemoved(viewHolder.getAdapterPosition());
        if (listener != null) {
            listener.onItemSwiped(viewHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // With no listener, no drag tracking happens at all.
        if(listener!=null) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draggedHolder = viewHolder;
                listener.onDragStarted(viewHolder);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                listener.onDragReleased(draggedHolder);
                draggedHolder = viewHolder;
            }
        }
    }

    public void setOnItemGestureListener(OnItemGestureListener listener) {
        this.listener = listener;
    }
}
