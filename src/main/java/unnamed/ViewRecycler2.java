package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayDeque;

/** Views kept for reuse, by the layout they were inflated from, at most capacity of each. */
public class ViewRecycler2 {
    public final int capacity;
    public final SparseArray<ArrayDeque<View>> pools = new SparseArray<ArrayDeque<View>>();

    public ViewRecycler2(int capacity) {
        this.capacity = capacity;
    }

    /** Keeps view (inflated from layoutId) for a later obtain, unless that layout's pool is full. */
    public void recycle(int layoutId, View view) {
        ArrayDeque<View> pool = pools.get(layoutId);
        if (pool == null) {
            pool = new ArrayDeque<View>();
            pools.put(layoutId, pool);
        }
        if (pool.size() < capacity && !pool.contains(view)) {
            pool.push(view);
        }
    }

    /** A kept view of layoutId, or null when none is kept. */
    public View obtain(int layoutId) {
        ArrayDeque<View> pool = pools.get(layoutId);
        return pool == null ? null : pool.poll();
    }
}
