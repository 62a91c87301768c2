package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The reading help shown over the page the first time: the user drags it away. Each drag move is
 * told to the ScrollListener (the view and the distance moved), and the end of the drag as
 * onScrollEnd.
 */
public class HelpScrollLayout extends FrameLayout {

    public interface ScrollListener {
        void onScrollEnd();

        void onScroll(View view, float dx, float dy);
    }

    public ScrollListener scrollListener;
    public float lastX;
    public float lastY;

    public HelpScrollLayout(Context context) {
        super(context);
    }

    public HelpScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onScroll(this, event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Forgets the listener (the help is closed). */
    public void release() {
        scrollListener = null;
    }
}
