/*
 * ViewPager that ignores drags unless swipeEnabled is true; pages can still be changed from code
 * with setCurrentItem.
 */
package com.qq.reader.module.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes. Both touch methods read it on every event,
     * so it can be toggled at any time.
     */
    public boolean swipeEnabled = false;

    public IndicatorViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent means the pager neither takes touches from its
        // children nor consumes them.
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
