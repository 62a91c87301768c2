/*
 * A vertical pager that moves forward one page per timer tick and wraps to the first page after
 * the last. Ticks are message 0 on a handler built with this view as its callback, so each one
 * lands in handleMessage, which queues the next one. startLoop clears any pending tick before
 * queueing a new one, and stopLoop removes it. Gaining window focus starts the loop, while losing
 * focus or being detached stops it. While a finger is down, ticks keep coming but do not change
 * the page.
 */
package com.qq.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.util.WeakReferenceHandler;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.FixedScroller;

public class AdvLoopVerticalViewPager extends VerticalViewPager implements Handler.Callback {

    public WeakReferenceHandler handler;
    public boolean touching;
    /**
     * Delay in milliseconds between ticks, read each time a tick is queued, so a new value takes
     * effect from the next scheduling.
     */
    public int intervalTime = 1500;

    public AdvLoopVerticalViewPager(Context context) {
        super(context);
        new HashMap<>();
        handler = new WeakReferenceHandler(this);
        initScroller(context);

    }

    public AdvLoopVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashMap<>();
        handler = new WeakReferenceHandler(this);
        initScroller(context);

    }

    // Replaces the pager's scroller through reflection
    public void initScroller(Context context) {
        Field field = null;
        try {
            // Looks up the field named k declared on VerticalViewPager; if it is absent or cannot
            // be set, the exception is only printed and the pager keeps its current scroller.
            field = VerticalViewPager.class.getDeclaredField("k");

            field.setAccessible(true);
            field.set(this, new FixedScroller(context, null));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setIntervalTime(int time) {
        intervalTime = time;
    }

    public void startLoop() {
        // Clearing pending ticks first means repeated calls, such as one on every focus gain, do
        // not stack several tick chains.
        stopLoop();
        handler.sendEmptyMessageDelayed(0, intervalTime);
    }

    public void stopLoop() {
        handler.removeMessages(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loop skips a tick while a finger is down and stops when there is one page or none.
        // No new tick is sent then, so it stays stopped until startLoop runs again.
        if (getAdapter() != null && getAdapter().getCount() > 1 && !touching) {
            int currentIndex = this.getCurrentItem();
            int nextIndex = currentIndex + 1;

            // With 3 pages at index 2, the next index 3 is not below the count, so the pager
            // scrolls back to index 0.
            if (nextIndex < getAdapter().getCount()) {
                setCurrentItem(nextIndex, true);
            } else {
                setCurrentItem(0, true);
            }
            handler.sendEmptyMessageDelayed(0, intervalTime);
        } else if (touching) {
            handler.sendEmptyMessageDelayed(0, intervalTime);
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the raw action is compared, so the flag is set between the first down and the
            // final up or cancel.
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Sends the one-argument form to the two-argument form with smooth scrolling always on.
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
