/*
 * A RecyclerView for the reader's end page. Before handling each touch event as usual, it asks its
 * grandparent view not to intercept the gesture.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class EndPageRecyclerView extends RecyclerView {
    public EndPageRecyclerView(Context context) {
        super(context);
    }

    public EndPageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndPageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every event, the down event included, so the grandparent and the views
        // above it never take over a scroll. The view needs a parent and a grandparent, or this
        // call throws a NullPointerException.
        getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }
}
