/*
 * A horizontal pager that moves forward one page every 5000 ms and wraps to the first page after
 * the last. Ticks are message 0 on a handler built with this view as its callback. startLoop and
 * stopLoop queue and clear them, and window focus and detach drive those two calls. Every tick
 * queues the next one, whatever the adapter or touch state, so the timer runs until it is stopped.
 * A tick changes the page only when there are at least two pages and no finger is down.
 */
package com.qq.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.util.WeakReferenceHandler;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.FixedScroller;

public class AdvViewPager extends ViewPager implements Handler.Callback {

    public WeakReferenceHandler handler;
    public boolean touching;

    public AdvViewPager(Context context) {
        super(context);
        new HashMap<>();
        handler = new WeakReferenceHandler(this);
        initScroller(context);
    }

    public AdvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new HashMap<>();
        handler = new WeakReferenceHandler(this);
        initScroller(context);
    }

    // Replaces the pager's scroller through reflection
    public final void initScroller(Context context) {
        Field field = null;
        try {
            // mScroller is a private field of the androidx ViewPager; if reflection fails, the
            // exception is only printed and the pager keeps its default scroller.
            field = ViewPager.class.getDeclaredField("mScroller");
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

    public void startLoop() {
        stopLoop();
        // The delay is fixed at 5000 ms, and clearing first keeps a single tick chain even when
        // this is called again.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void stopLoop() {
        handler.removeMessages(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each tick schedules the next one, so the loop continues until stopLoop is called.
        if (getAdapter() != null && getAdapter().getCount() > 1 && !touching) {
            int currentIndex = this.getCurrentItem();
            int nextIndex = currentIndex + 1;

            // With 4 pages at index 3, the next index 4 equals the count, so the pager wraps to 0.
            if (nextIndex < getAdapter().getCount())
                setCurrentItem(nextIndex, true);
            else setCurrentItem(0, true);
        }
        // This runs even with a null adapter or a single page, so such a pager keeps ticking
        // without moving.
        handler.sendEmptyMessageDelayed(0, 5000);
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag stays true from the first down until up or cancel, so ticks during a drag leave
        // the page alone.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            touching = true;
        else if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL)
            touching = false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus gain restarts the loop from a full 5000 ms delay, dropping any partly elapsed
        // tick.
        if (hasWindowFocus)
            startLoop();
        else stopLoop();
    }

    @Override
    public void setCurrentItem(int item) {
        // Sends the one-argument form to the two-argument form, so programmatic page changes
        // always animate.
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
