/*
 * Locks each touch gesture to one direction so that this banner pager and a vertically scrolling
 * parent can share drags. After a down, the first other event picks horizontal when xTan * |dX| >=
 * |dY|, which bars the parent from intercepting, or vertical when |dX| < |dY|, which lets it
 * intercept; later events repeat that choice until the next up or down.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FeedTabMonthBanner extends HeadViewPager {


    public float xTan = 2.0f;
    public float pX = 0.0f;
    public float pY = 0.0f;
    // whether the parent is kept from intercepting touch events
    public boolean onParentIntercept = true;
    public boolean isRecord = false;

    public FeedTabMonthBanner(Context context) {
        super(context);
    }

    public FeedTabMonthBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Deltas are measured against the previous event, because pX and pY are updated after
        // every event. Example with xTan 2: dX 10, dY 15 gives 20 >= 15, so horizontal; dX 5, dY
        // 15 gives vertical.
        float dX = event.getX() - pX;
        float dY = event.getY() - pY;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            isRecord = false;
        }
        if (!isRecord) {
            if (event.getAction() != MotionEvent.ACTION_DOWN && (xTan * Math.abs(dX) >= Math.abs(dY))) {
                onParentIntercept = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                isRecord = true;
            } else if (event.getAction() != MotionEvent.ACTION_DOWN && (Math.abs(dX) < Math.abs(dY))) {
                onParentIntercept = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                isRecord = true;
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(onParentIntercept);
        }

        pX = event.getX();
        pY = event.getY();

        return super.dispatchTouchEvent(event);
    }

    public void setTan(float tan) {
        this.xTan = tan;
    }
}
