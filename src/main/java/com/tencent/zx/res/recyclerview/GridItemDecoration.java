/*
 * Spaces and paints the dividers of a grid list, treating every item as one span wide since its
 * column is the position modulo the span count. build() hands the Builder itself to the
 * decoration: sizes and margins are read from it on each pass, while the two paints copy the
 * colors once. getItemOffsets reserves room around each item so columns stay equal width, and
 * onDraw fills that same room with rectangles. Both of them skip the last row's line through the
 * same last-row test.
 */
package com.tencent.zx.res.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 简要描述：网格 RecycleView 分隔线。verSize 为列之间的竖线宽度，horSize 为行之间的横线高度，
 * margin 为网格左右两边的留白；各列等宽
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, so changing its public size or margin fields after build() changes later
     * offsets and drawing, but not the already copied colors.
     */
    private final Builder mBuilder;
    private final Paint mVerPaint;
    private final Paint mHorPaint;

    private GridItemDecoration(Builder builder) {
        mBuilder = builder;
        mVerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVerPaint.setStyle(Paint.Style.FILL);
        mVerPaint.setColor(builder.verColor);
        mHorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHorPaint.setStyle(Paint.Style.FILL);
        mHorPaint.setColor(builder.horColor);
    }

    /**
     * Layout managers other than GridLayoutManager count as one column, so a plain list gets only
     * row lines plus the outer margins.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastRow(RecyclerView parent, int position, int spanCount) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // E.g. 7 items in 3 columns: 6 % 3 = 0, so the last row starts at 6; 9 items: 8 % 3 = 2,
        // so it also starts at 6. With no items the Java remainder is -1, the start is 0 and every
        // position counts as last.
        int lastRowStart = itemCount - ((itemCount - 1) % spanCount) - 1;
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each item takes an equal share of the margins and gaps, so all columns get the same
        // width. E.g. 2 columns, margins 16, gap 20: left/right are 16/10 and 10/16.
        int perItem = (mBuilder.marginLeft + mBuilder.marginRight + (spanCount - 1) * mBuilder.verSize) / spanCount;
        // Each column shifts left by verSize - perItem, so one column's right offset plus the next
        // one's left always sums to exactly verSize; e.g. 3 columns, no margins, gap 12: perItem
        // 8, offsets 0/8, 4/4, 8/0.
        int left = mBuilder.marginLeft + column * (mBuilder.verSize - perItem);
        int right = perItem - left;
        // Keeps the last row flush unless isShowLastDivider is set, matching the row line onDraw
        // leaves out there.
        int bottom = (!mBuilder.isShowLastDivider && isLastRow(parent, position, spanCount)) ? 0 : mBuilder.horSize;
        outRect.set(left, 0, right, bottom);
    }

    /**
     * Draws beneath the attached children only, into the space getItemOffsets reserved, widening
     * child bounds by layout margins so the lines meet that space.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Row line below the item, as wide as the item and the gap to its right, if any.
            if (mBuilder.isShowLastDivider || !isLastRow(parent, position, spanCount)) {
                int top = child.getBottom() + params.bottomMargin;
                // Extending the row line over the column gap leaves no unpainted square where a
                // row line crosses a column line.
                int gap = position % spanCount == spanCount - 1 ? 0 : mBuilder.verSize;
                c.drawRect(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + gap, top + mBuilder.horSize, mHorPaint);
            }
            // Column line right of every item but the last in its row.
            if (position % spanCount != spanCount - 1) {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop() - params.topMargin, left + mBuilder.verSize,
                        child.getBottom() + params.bottomMargin, mVerPaint);
            }
        }
    }

    /**
     * Colors stay 0 (fully transparent) unless set.
     */
    public static class Builder {

        /**
         * Only used to resolve color resource ids.
         */
        private Context context;
        public int marginLeft;//左边留白
        public int marginRight;//右边留白
        public int verColor;//竖线颜色
        public int horColor;//横线颜色
        public int verSize;//竖线宽度
        public int horSize;//横线高度

        //是否显示最后一行的分割线
        public boolean isShowLastDivider = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Takes a color resource id for both lines, resolved right away through the context.
         */
        public Builder color(int color) {
            this.verColor = context.getResources().getColor(color);
            this.horColor = this.verColor;
            return this;
        }

        /**
         * Column lines only; horColor is set only by color() or directly through its public field.
         */
        public Builder verColor(int color) {
            this.verColor = context.getResources().getColor(color);
            return this;
        }

        /**
         * Same thickness for both line kinds, taken as pixels with no dp conversion.
         */
        public Builder size(int size) {
            this.verSize = size;
            this.horSize = size;
            return this;
        }

        public Builder verSize(int size) {
            this.verSize = size;
            return this;
        }

        public Builder horSize(int size) {
            this.horSize = size;
            return this;
        }

        public Builder margin(int left, int right) {
            this.marginLeft = left;
            this.marginRight = right;
            return this;
        }

        public Builder showLastDivider(boolean isShow) {
            this.isShowLastDivider = isShow;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
