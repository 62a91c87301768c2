/*
 * A SwipeRefreshLayout that treats the child just after its target view as a title bar. The title
 * view is found once and cached along with its declared height. On every measure pass it is
 * measured exactly to this layout's inner size, and on every layout pass it is placed at the
 * top-left padding corner with the cached height minus the vertical padding. Both passes run after
 * the superclass has done its own work, so the title placement overrides whatever the parent did
 * with that child.
 */
package com.qq.reader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FeedFragmentSwipeRefreshLayout
extends SwipeRefreshLayout {
    public View commonTitleLayout;
    public int commonTitleHeight;

    public FeedFragmentSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FeedFragmentSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // The title layout is the child right after the target view.
    private View getCommonTitleLayout() {
        // Once found, the view is cached, so children added or reordered later are not looked up
        // again.
        if (this.commonTitleLayout == null) {
            View targetView = this.targetView;
            if (targetView == null) {
                // There is no target view yet, so no title can be found; layout and measure then
                // leave the title alone.
                return null;
            }
            int titleIndex = this.indexOfChild(targetView) + 1;
            if (this.getChildCount() <= titleIndex) {
                return null;
            }
            this.commonTitleLayout = this.getChildAt(titleIndex);
            // The height comes from the layout params as declared and is read only once, when the
            // view is first found.
            this.commonTitleHeight = this.commonTitleLayout.getLayoutParams().height;
        }
        return this.commonTitleLayout;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass lays out first, and the title child is then moved to its own frame.
        super.onLayout(changed, left, top, right, bottom);
        if (this.getCommonTitleLayout() != null) {
            int measuredWidth = this.getMeasuredWidth();
            int titleHeight = this.commonTitleHeight;
            int paddingLeft = this.getPaddingLeft();
            int paddingTop = this.getPaddingTop();
            int width = measuredWidth - this.getPaddingLeft() - this.getPaddingRight();
            // With commonTitleHeight 120 and top and bottom padding of 10, the title gets height
            // 100 and spans from y 10 to y 110.
            int height = titleHeight - this.getPaddingTop() - this.getPaddingBottom();
            this.getCommonTitleLayout().layout(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getCommonTitleLayout() != null) {
            // 1073741824 is MeasureSpec.EXACTLY, so the title is measured to exactly the padded
            // width and height of this layout.
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight(), 1073741824);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom(), 1073741824);
            this.measureChild(this.getCommonTitleLayout(), childWidthSpec, childHeightSpec);
        }
    }
}
