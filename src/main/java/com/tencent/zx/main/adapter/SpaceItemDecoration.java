/*
 * Gives items a bottom gap, and adds a left gap to every item except the first of each group of
 * three.
 */
package com.tencent.zx.main.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int DEFAULT_SPAN_COUNT = 3;
    private int space = 0;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions 0, 3, 6… start a row, so they get no left gap.
        if (parent.getChildLayoutPosition(view) % DEFAULT_SPAN_COUNT == 0) {
            outRect.left = 0;
        } else {
            outRect.left = space;
        }
        outRect.bottom = space;
    }
}
