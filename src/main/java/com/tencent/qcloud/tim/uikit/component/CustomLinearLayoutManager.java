/*
 * Runs the normal linear layout pass but catches the index error RecyclerView raises when the
 * adapter's data changes during layout, logging a warning instead of crashing; the rest of that
 * pass is skipped.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/**
 * A vertical list manager that survives its data changing under a layout pass.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            TUIKitLog.w("CustomLinearLayoutManager", "data changed during layout: " + e.getMessage());
        }
    }
}
