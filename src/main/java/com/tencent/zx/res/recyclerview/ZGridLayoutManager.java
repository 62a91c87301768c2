/*
 * Grid layout manager whose constructors pass straight through to GridLayoutManager. Its layout
 * pass catches any IndexOutOfBoundsException and prints the stack trace instead of letting it
 * propagate.
 */
package com.tencent.zx.res.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZGridLayoutManager extends GridLayoutManager {

    public ZGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ZGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 捕获布局时的java.lang.IndexOutOfBoundsException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, RecyclerView never sees it; this layout pass ends
            // early, and only the stack trace is printed.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
