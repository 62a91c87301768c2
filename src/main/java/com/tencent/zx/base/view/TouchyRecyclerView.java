/*
 * Reports touches that start on empty list space, where no item view lies under the finger, to one
 * optional listener, while scrolling and item touch handling carry on unchanged.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchyRecyclerView extends RecyclerView {

    /**
     * Only one listener is held; setting a new one replaces the old, and null turns the callback
     * off.
     */
    private OnNoChildClickListener listener;

    public TouchyRecyclerView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // This fires once when a gesture starts; the event is still
        // passed on, never consumed.
        if (e.getAction() == MotionEvent.ACTION_DOWN && findChildViewUnder(e.getX(), e.getY())== null){
            if (listener != null){
                listener.onNoChildClick();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public void setOnNoChildClickListener(OnNoChildClickListener l) {
        this.listener = l;
    }

    public interface OnNoChildClickListener {
        void onNoChildClick();
    }

}
