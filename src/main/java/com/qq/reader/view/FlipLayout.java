package com.qq.reader.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be swiped aside to show a view on its right (a book's end page): the
 * content follows the finger; released past a third of the right view's width (or flung) the right
 * view is shown, else the content slides back.
 */
public class FlipLayout extends FrameLayout {

    /** Told how a flip goes. */
    public interface FlipListener {
        void onRightViewPrepare();

        void onFlipCancel();

        void onFlipStart();

        void onLeftScroll(float adjust);

        void onRightScroll(float adjust);

        void onFlipEnd();

        void onFlipBack();

        void onFlipProgress(float percent);

        void onFlipComplete();
    }

    /** Asked whether taps go to the content. */
    public interface TapListener {
        boolean isTapEnabled();
    }

    public static final int STATE_RIGHT = 100;
    public static final int STATE_NORMAL = 101;
    public static final int STATE_FLIPPING = 102;

    public FlipListener flipListener;
    public TapListener tapListener;
    public int state = STATE_NORMAL;
    public int rightSize;
    public float downX;
    public float downY;
    public boolean dragging;
    public VelocityTracker velocity;
    public final int touchSlop;

    public FlipLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlipListener(FlipListener listener) {
        this.flipListener = listener;
    }

    public void setOnTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public int getCurrentState() {
        return state;
    }

    /** The width of the right view (the distance a full flip moves the content). */
    public void setRightSize(int rightSize) {
        this.rightSize = rightSize;
    }

    /** The content view (the reading page), or null. */
    public View getContentView() {
        return null;
    }

    /** Whether a swipe may flip now. */
    public boolean canFlip() {
        return false;
    }

    /** Moves the content by dx (0: in place, -rightSize: fully aside). */
    public void moveContent(float dx) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationX(dx);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return state == STATE_RIGHT;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (canFlip() && dx < -touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2) {
                    dragging = true;
                    state = STATE_FLIPPING;
                    if (flipListener != null) {
                        flipListener.onRightViewPrepare();
                        flipListener.onFlipStart();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && state != STATE_RIGHT) {
            return tapListener != null && !tapListener.isTapEnabled();
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(ev);
        float dx = Math.min(0, ev.getX() - downX) + (state == STATE_RIGHT && !dragging ? -rightSize : 0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float d = Math.max(-rightSize, dx);
                moveContent(d);
                if (flipListener != null) {
                    flipListener.onLeftScroll(d);
                    flipListener.onFlipProgress(rightSize > 0 ? -d / rightSize : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                boolean flung = velocity.getXVelocity() < -1000;
                velocity.recycle();
                velocity = null;
                dragging = false;
                if (state == STATE_FLIPPING && (flung || -dx > rightSize / 3f)) {
                    showRight();
                } else if (state == STATE_FLIPPING) {
                    cancelFlip();
                }
                return true;
            default:
                return true;
        }
    }

    /** The right view fully shown. */
    public void showRight() {
        moveContent(-rightSize);
        state = STATE_RIGHT;
        if (flipListener != null) {
            flipListener.onFlipEnd();
            flipListener.onFlipComplete();
        }
    }

    /** A flip let go of before it was through: the content slides back. */
    public void cancelFlip() {
        moveContent(0);
        state = STATE_NORMAL;
        if (flipListener != null) {
            flipListener.onFlipCancel();
        }
    }

    /** Back from the right view to the content. */
    public void backToRead() {
        boolean wasAside = state != STATE_NORMAL;
        moveContent(0);
        state = STATE_NORMAL;
        if (wasAside && flipListener != null) {
            flipListener.onFlipBack();
        }
    }

    public void hide() {
        backToRead();
    }

    public void restoreState() {
        backToRead();
    }

    public void restoreNormalState() {
        backToRead();
    }
}
