/*
 * Linear layout manager whose constructors pass straight through to LinearLayoutManager. Any
 * IndexOutOfBoundsException thrown while laying out children is swallowed silently.
 */
package com.tencent.zx.res.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZLinearLayoutManager extends LinearLayoutManager {

    public ZLinearLayoutManager(Context context) {
        super(context);
    }

    public ZLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ZLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The exception is dropped without any logging, unlike ZGridLayoutManager, so a layout
            // pass that ends early leaves no trace.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            //忽略布局时的越界异常
        }
    }
}
