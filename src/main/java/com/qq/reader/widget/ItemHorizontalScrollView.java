/*
 * A horizontal scroller that mirrors its scroll offsets into a caller-supplied ScrollOffset and
 * can later scroll back to them. The offset object is held by reference, so the caller sees each
 * update and can hand the same object back before calling restoreScroll.
 */
package com.qq.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ScrollOffset;

public class ItemHorizontalScrollView extends HorizontalScrollView {
    public ScrollOffset scrollPosition;

    public ItemHorizontalScrollView(Context context) {
        super(context);
    }

    public ItemHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void restoreScroll() {
        try {
            if (scrollPosition != null) {
                // start holds the x offset and end holds the y offset, as written by
                // onScrollChanged.
                scrollTo(scrollPosition.start,
                        scrollPosition.end);
            }
        } catch (Exception e) {
            // Any exception during the restore falls back to the origin.
            scrollTo(0, 0);
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without an attached offset object, scrolling is not recorded.
        if (scrollPosition == null) {
            return;
        }
        scrollPosition.start = l;
        scrollPosition.end = t;
    }

    public void setScrollPosition(ScrollOffset position) {
        scrollPosition = position;
    }
}
