/*
 * Keeps a section header view pinned to the top of a list, drawn over the rows rather than added
 * as a child. The adapter must implement PinnedHeaderAdapter. For each first visible position it
 * reports whether the header is hidden, shown in place, or being pushed up by the next section,
 * and it fills the header for that position. onMeasure sizes the header, onLayout places it and
 * calls updatePinnedHeader, and dispatchDraw paints it after the rows. None of this has effect
 * until a header is set with setPinnedHeaderView.
 */
package com.qq.reader.widget;

import com.qq.reader.R;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.qq.reader.view.pullupdownlist.XListView;

public class PinnedHeaderListView extends XListView {
    public View pinnedHeader;
    /**
     * The measured header size, refreshed in onMeasure and used as the layout bounds.
     */
    public int headerHeight;
    public int headerWidth;
    /**
     * Read by dispatchDraw to decide whether to paint the header.
     */
    public boolean headerVisible;
    public PinnedHeaderAdapter headerAdapter;
    public View shadowView;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public void updatePinnedHeader(int firstVisible) {
        if (pinnedHeader == null) {
            return;
        }

        if (headerAdapter == null) {
            return;
        }
        // Got the first visible element corresponding section title (if
        // exists). The first xListView view might not be the first element of
        // the section (because of scrolling), so we read the first element on
        // the xListView view.
        int headerState = headerAdapter.getHeaderState(firstVisible);
        // State 0 hides the header. State 1 shows it at the top at full opacity. State 2 slides it
        // up as the next section's first row arrives. Any other value leaves headerVisible
        // unchanged.
        switch (headerState) {
            // header gone
            case 0: {
                headerVisible = false;
                break;
            }

            // header visible
            case 1: {
                int y = 0;
                int alpha = 0xFF;
                headerAdapter.configureHeader(pinnedHeader, firstVisible, alpha);
                // If the header has moved away from the top, it is snapped back at its plain
                // height. If it is already at the top, its bottom is extended by the shadow's
                // measured height.
                if (pinnedHeader.getTop() != y) {
                    pinnedHeader.layout(0, y, headerWidth, headerHeight + y);
                } else {
                    pinnedHeader.layout(0, y, headerWidth, headerHeight + shadowView.getMeasuredHeight());
                }
                headerVisible = true;
                break;
            }

            // header pushed up
            case 2: {
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                firstView.getHeight();
                // This local value is the header's current laid-out height. The layout call below
                // uses the measured field this.headerHeight instead.
                int headerHeight = pinnedHeader.getHeight();
                int y;
                int alpha;

                // The header starts moving once the first row's bottom rises above the header
                // height minus the shadow height. Example: with header 100, shadow 10 and bottom
                // 50, 50 < 90, so y = 50 - 100 + 10 = -40 and alpha = 255 * 60 / 100 = 153.
                if (bottom < headerHeight - shadowView.getHeight()) {
                    y = (bottom - headerHeight + shadowView.getHeight());
                    alpha = 0xFF * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 0xFF;
                }
                headerAdapter.configureHeader(pinnedHeader, firstVisible, alpha);
                // The header is laid out again only when its offset has changed, which avoids
                // redundant layout passes while scrolling.
                if (pinnedHeader.getTop() != y) {
                    pinnedHeader.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (headerVisible) {
            // Drawn after super so it sits above the list rows. The header is not a child, so this
            // drawChild call is the only place it gets painted.
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (pinnedHeader != null) {
            // The header is reset to the top, then updatePinnedHeader moves or hides it for the
            // current scroll position.
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (pinnedHeader != null) {
            // Measured with the list's own specs, since the header is not part of the normal child
            // hierarchy.
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
        }
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        // The shadow is looked up inside the header itself. Its height sets the push-up point and
        // extends the header in state 1.
        shadowView = view.findViewById(R.id.bottom_shadow);
        if (pinnedHeader != null) {
            // Fading edges are turned off while a header is pinned.
            setFadingEdgeLength(0);
        }
        // Triggers measure and layout so the new header is sized and positioned.
        requestLayout();
    }

    public void setShadowViewVisibility(final int visiblity){
        if(shadowView != null){
            shadowView.setVisibility(visiblity);
        }
    }

    public interface PinnedHeaderAdapter {

        int getHeaderState(int position);

        void configureHeader(View header, int position, int alpha);

    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException unless the adapter implements PinnedHeaderAdapter. A
        // null adapter casts to null, and updatePinnedHeader then returns early.
        headerAdapter = (PinnedHeaderAdapter) adapter;
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
