package com.qq.reader.module.bookstore.qweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qq.reader.widget.RankBaseViewPager;

/**
 * The store's tab pager: swiping between pages may be switched off (a page then changes only
 * through setCurrentItem), and a host may decide whether the pager takes a touch that a page's
 * own scrolling content (a banner, a web page) could use.
 */
public class WebAdViewPager extends RankBaseViewPager {

    /** Asked before the pager takes a touch from its page, told when it takes one. */
    public interface InterceptCallback {
        void onIntercept();

        boolean shouldIntercept();
    }

    public boolean canScroll = true;
    public InterceptCallback interceptCallback;

    public WebAdViewPager(Context context) {
        super(context);
    }

    public WebAdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enable) {
        canScroll = enable;
    }

    public void setCanHorizontalScroll(boolean enable) {
        canScroll = enable;
    }

    /** The pages turn with ViewPager's own scroller. */
    public void initScroller() {
    }

    /** The screen turned to another of its pages: a page that held the pager's scrolling gives it back. */
    public void onOuterPageSelected() {
        canScroll = true;
    }

    public void setShouldIntercept(InterceptCallback callback) {
        interceptCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll || (interceptCallback != null && !interceptCallback.shouldIntercept())) {
            return false;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept && interceptCallback != null) {
            interceptCallback.onIntercept();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
