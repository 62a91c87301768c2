/*
 * Lets the grid be pulled past its first or last row. onTouchEvent checks whether the first
 * child's top has reached the top padding or the last child's bottom has reached the bottom
 * padding edge. At such an edge it passes the finger delta to scrollWithDamping, which shifts the
 * view's own scroll offset. On release or cancel, scroller animates the offset back to zero and
 * computeScroll applies each step. lastTouchY, downTouchY and isDragging carry state from one
 * touch event to the next.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.Scroller;

/**
 * GridView that can be dragged past its first or last row and springs back when released.
 */
public class SpringGridView extends GridView {
    /**
     * Used only for the spring-back animation.
     */
    public Scroller scroller;
    /**
     * Y of the last move already applied; downTouchY is the Y at press time.
     */
    public float lastTouchY = 0;
    public float downTouchY = 0;
    public int touchSlop = 0;
    /**
     * Set once a pull goes beyond touchSlop; cleared on release or cancel.
     */
    public boolean isDragging = false;

    public SpringGridView(Context context) {
        super(context);
        initScroller(context);
    }

    public SpringGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public SpringGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    /**
     * Called by all three constructors, so scroller and touchSlop are always set before any touch
     * arrives.
     */
    public void initScroller(Context context) {
        scroller = new Scroller(context, new AccelerateInterpolator());
        touchSlop = ViewConfiguration.get(getContext().getApplicationContext())
            .getScaledTouchSlop();
    }

    /**
     * Each frame while the animation runs, applies the current Y and invalidates to ask for the
     * next frame; without invalidate the spring-back would stall after one step.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    public Scroller getScroller() {
        return scroller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                downTouchY = lastTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                // With no children there is no edge to test, and getChildAt(0) would be null.
                if (getChildCount() == 0) {
                    break;
                }
                final float y = ev.getY();
                int topItemY = getChildAt(0).getTop();
                int bottomItemY = getChildAt(getChildCount() - 1).getBottom();
                int listBottom = getHeight() - getPaddingBottom();
                // Positive when the finger moves up, negative when it moves down.
                float diffY = lastTouchY - y;
                // At the top with the finger moving up and nothing pulled down, only the position
                // is recorded and GridView scrolls normally; any other case is a pull that makes
                // scrollY negative.
                if (topItemY >= getPaddingTop()) {

                    if (diffY >= 0 && getScrollY() >= 0) {
                        lastTouchY = y;
                    } else {
                        scrollWithDamping(y, diffY);
                        // After the slop is crossed the event is consumed and never reaches
                        // GridView, so the list does not scroll as well as stretch.
                        if (isDragging) {
                            return true;
                        } else if (Math.abs(lastTouchY - downTouchY) > touchSlop) {
                            isDragging = true;
                        }
                    }
                } else if (bottomItemY <= listBottom) {
                    if (diffY > 0 || getScrollY() > 0) {
                        scrollWithDamping(y, diffY);
                        if (isDragging) {
                            return true;
                        } else if (Math.abs(lastTouchY - downTouchY) > touchSlop) {
                            isDragging = true;
                        }
                    }
                    lastTouchY = y;
                } else {
                    // Away from both edges only the position is tracked.
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The duration in milliseconds is twice the distance: scrollY -60 becomes
                // startScroll(0, -60, 0, 60, 120).
                final int scrollY = getScrollY();
                if (scrollY != 0) {
                    getScroller().startScroll(0, scrollY, 0, -scrollY, Math.abs(scrollY) << 1);
                    invalidate();
                }
                isDragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // The further the view is already pulled, the less it follows the finger
    public final void scrollWithDamping(float y, float diffY) {
        int scroll = Math.abs(getScrollY());
        float scale = 1 - (float) scroll / 200;
        diffY = diffY * scale;
        scrollBy(0, (int) (diffY));
        lastTouchY = y;
    }
}
