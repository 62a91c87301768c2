/*
 * Sticky-header grid that measures itself to the full height of all its rows instead of scrolling,
 * so it can sit inside a scrolling parent.
 */
package com.qq.reader.module.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class GridViewForScrollView extends StickyGridHeadersGridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    /**
     * 重写该方法，达到使GridView高度能自适应
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 passes the largest size that still fits in a
        // MeasureSpec's size bits, whose top two bits hold the mode, so the grid reports the
        // height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }
}
