/*
 * onMeasure sizes the last child to the height left under the middle ones and sets maxScrollY,
 * which bounds every scroll. onInterceptTouchEvent claims a vertical drag once it passes the touch
 * slop in a direction canScroll allows. onTouchEvent then moves the scroll by each step and starts
 * an OverScroller fling on release, which computeScroll advances frame by frame. Every move goes
 * through scrollTo, which clamps and informs the listeners.
 */
package com.qq.reader.view.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.CanScrollVerticallyDelegate;
import unnamed.OnFlingOverListener;
import unnamed.UpdateListener;

/**
 * A sticky-header layout: its children stand one under the other, the first (the header) scrolls
 * away as the content is pushed up, and the last (the pager) fills what is left below the ones in
 * between (the tabs), which then stick at the top. A drag down scrolls the header back only once
 * the content (the delegate: the current tab's list) cannot scroll up any more. Listeners hear
 * each move: the new scroll, its change and the header's height.
 */
public class ScrollableLayout extends LinearLayout {
    /**
     * Set in onMeasure: 0 with fewer than two children, else the header's height while
     * autoMaxScroll holds; scrollTo and the fling never go past it.
     */
    public int maxScrollY;
    public final List<UpdateListener> scrollListeners = new ArrayList<UpdateListener>();
    public CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    public OnFlingOverListener onFlingOverListener;
    public final OverScroller scroller;
    /**
     * Obtained at the first touch onTouchEvent sees and recycled on up or cancel, so each gesture
     * gets a fresh one.
     */
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public final int minFlingVelocity;
    /**
     * In onInterceptTouchEvent it stays at the down point until the drag starts, so the slop test
     * measures the whole move so far.
     */
    public float lastY;
    public boolean dragging;
    public long flingStart;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void addOnScrollChangedListener(UpdateListener listener) {
        scrollListeners.add(listener);
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    /** True: the header's height is how far the layout scrolls (set at each measure); false: setMaxScrollY holds. */
    public boolean autoMaxScroll = true;

    /**
     * requestLayout makes onMeasure set the bound again from the header.
     */
    public void setAutoMaxScroll(boolean auto) {
        autoMaxScroll = auto;
        requestLayout();
    }

    /** Holds how far the layout may scroll (the page computed it), until setAutoMaxScroll(true). */
    public void setMaxScrollY(int y) {
        autoMaxScroll = false;
        maxScrollY = y;
        // A bound below the current scroll moves the content back in, and listeners hear that
        // move.
        if (getScrollY() > y) {
            scrollTo(0, y);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            maxScrollY = 0;
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int sticky = 0;
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                sticky += child.getMeasuredHeight();
            }
        }
        View content = getChildAt(count - 1);
        // The layout takes the spec's full height; with 1000 px and tabs of 120 px the pager gets
        // 880 px, so with the header scrolled away tabs and pager fill the view exactly.
        content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - sticky), MeasureSpec.EXACTLY));
        View header = getChildAt(0);
        if (autoMaxScroll) {
            // A gone header leaves nothing to scroll away.
            maxScrollY = header.getVisibility() == GONE ? 0 : header.getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /** The content can go further in direction: the header still to scroll, or the delegate's list. */
    public boolean canScroll(int direction) {
        if (direction > 0) {
            return getScrollY() < maxScrollY;
        }
        // Dragging down while the delegate's list can still go up leaves the gesture to the list;
        // the header comes back only after the list reaches its top.
        if (canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction)) {
            return false;
        }
        return getScrollY() > 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0
                    || (canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction));
        }
        return getScrollY() < maxScrollY
                || (canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                // A touch during a fling stops it where it is.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                // dy > 0 means the finger moved up; with a slop of 16 px, a 20 px upward move is
                // claimed only while scrollY is below maxScrollY.
                if (Math.abs(dy) > touchSlop && canScroll(dy > 0 ? 1 : -1)) {
                    dragging = true;
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                lastY = event.getY();
                // From lastY 500 to a y of 480, dy is 20 and the header moves up 20 px; scrollTo
                // clamps the result.
                scrollTo(0, getScrollY() + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated since a finger moving up has a negative y velocity while the scroll must
                // grow.
                int velocity = (int) -velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingStart = System.currentTimeMillis();
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScrollY);
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through here, so both up and cancel end the drag and free the tracker.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // The fling ends either by itself or on reaching maxScrollY. Only at maxScrollY is the
            // listener told two things: the scroller's final y less the stop point, and the
            // milliseconds since the fling began.
            if (scroller.isFinished() || getScrollY() == maxScrollY) {
                scroller.forceFinished(true);
                if (onFlingOverListener != null && getScrollY() == maxScrollY) {
                    onFlingOverListener.onFlingOver(scroller.getFinalY() - getScrollY(), System.currentTimeMillis() - flingStart);
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored; with maxScrollY 300, scrollTo(0, 350) lands at 300 and scrollTo(0, -10) at
        // 0.
        int newY = Math.max(0, Math.min(y, maxScrollY));
        int oldY = getScrollY();
        if (newY == oldY) {
            return;
        }
        super.scrollTo(0, newY);
        for (UpdateListener listener : scrollListeners) {
            // The third argument is maxScrollY, which is the header's height only while
            // autoMaxScroll holds.
            listener.onUpdate(newY, newY - oldY, maxScrollY);
        }
    }
}
