/*
 * A ViewPager whose swipe paging is off by default and turned on only when scanScroll is true.
 * While it is off, both touch hooks return false, so the pager neither intercepts nor consumes
 * touches and they stay with its children. Programmatic page changes through setCurrentItem still
 * work.
 */
package com.qq.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 控制是否可以滚动的ViewPager
 */

public class ScrollControlViewPager extends ViewPager {


    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so a pager that never calls setScanScroll(true) cannot be swiped.
     */
    public boolean scanScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scanScroll) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting lets child views keep handling horizontal drags.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanScroll) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }
}
