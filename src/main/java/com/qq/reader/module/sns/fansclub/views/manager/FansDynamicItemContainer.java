/*
 * Shows a list of FansDynamicItem entries in a four-column grid. The first bindData call creates a
 * FansProfileAdapter and a GridLayoutManager, and later calls reuse them. Each call then hands the
 * new list to the adapter.
 */
package com.qq.reader.module.sns.fansclub.views.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FansDynamicItem;
import unnamed.FansProfileAdapter;

public class FansDynamicItemContainer extends RecyclerView {

    /**
     * Public and created lazily. If a caller assigns an adapter before bindData, that one is kept
     * and is never attached here.
     */
    public FansProfileAdapter adapter;
    public LayoutManager layoutManager;

    public FansDynamicItemContainer(Context context) {
        super(context);
    }

    public FansDynamicItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansDynamicItemContainer(Context context,AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public void bindData(List<FansDynamicItem> items) {

        if (adapter == null) {

            adapter = new FansProfileAdapter();
            setAdapter(adapter);
        }

        if (layoutManager == null) {

            // Span count 4 fills rows of four, so ten items take three rows (4, 4, 2).
            layoutManager = new GridLayoutManager(getContext(), 4);
            setLayoutManager(layoutManager);
        }

        // Runs on every call, including the first, once both the adapter and the layout manager
        // exist.
        adapter.setData(items);
    }
}
