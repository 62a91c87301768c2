/*
 * A vertical auto-rotating pager that gives up touch input, so pages move only through the
 * inherited timed loop.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.util.WeakReferenceHandler;

/**
 * 不能touch滑动的vp，滑动只能靠自动轮播
 */
public class AdvLoopUnTouchableVerticalVp extends AdvLoopVerticalViewPager {

    public AdvLoopUnTouchableVerticalVp(Context context) {
        super(context);
        new WeakReferenceHandler(this);
        initScroller(context);
    }

    public AdvLoopUnTouchableVerticalVp(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReferenceHandler(this);
        initScroller(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super skips both the pager's drag handling and the
        // parent's touching flag, so the loop never pauses for a finger.
        return false;
    }


}
