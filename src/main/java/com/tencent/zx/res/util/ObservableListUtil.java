/*
 * Builds a callback that, once added to an ObservableList, refreshes a RecyclerView adapter on any
 * list change. Whole-list changes and range updates, inserts, moves and removals are all handled
 * the same way, and the positions passed in are ignored.
 */
package com.tencent.zx.res.util;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让RecyclerView的Adapter跟随ObservableList的变化刷新
 */
public class ObservableListUtil {

    /**
     * Every change redraws the whole list: the adapters may add header and empty views, so item
     * positions in the list are not the adapter's positions.
     */
    public static <T extends ObservableList> ObservableList.OnListChangedCallback<T> getListChangedCallback(final RecyclerView.Adapter adapter) {
        // The callback keeps the adapter reachable while it stays registered on the list; full
        // refreshes also drop per-item change animations.
        return new ObservableList.OnListChangedCallback<T>() {
            @Override
            public void onChanged(T sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }
        };
    }
}
