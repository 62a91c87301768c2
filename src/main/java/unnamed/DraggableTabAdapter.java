package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of items (one layout each, bound by an ItemBinder) whose order the user changes by
 * dragging them (ItemTouchCallback3 with an ItemTouchHelper). A long press asks onItemLongPress
 * whether the item may be dragged; its owner may take the press itself and answer false.
 */
public class DraggableTabAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> implements ItemTouchCallback2 {
    public final Context context;
    public final int layoutId;
    public final ItemBinder<T> binder;
    public List<T> data = new ArrayList<T>();

    public DraggableTabAdapter(Context context, int layoutId, ItemBinder<T> binder) {
        this.context = context;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    /** Shows list itself: moves made by dragging are made in it. */
    public void setData(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    public boolean onItemLongPress(int position) {
        return true;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        int spanCount = 1;
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        }
        binder.onItemView(itemView, parent.getMeasuredWidth() / spanCount);
        return new ViewHolderHelper(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        binder.onItemBind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean canSwipe(int position) {
        return false;
    }

    @Override
    public boolean canDrag(int position) {
        return onItemLongPress(position);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= data.size() || toPosition >= data.size()) {
            return;
        }
        // Step by step, so the items between keep their order (a drag from 0 to 2 gives 1, 2, 0).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRemoved(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
}
