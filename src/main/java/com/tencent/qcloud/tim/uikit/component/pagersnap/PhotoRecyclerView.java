/*
 * A RecyclerView that stops intercepting touch events while more than one finger is down, so a
 * multi-finger gesture stays with the child that received it. A lock flag is set when a second
 * pointer goes down and cleared when the last finger lifts. dispatchTouchEvent updates the flag
 * before the same event reaches onInterceptTouchEvent.
 */
package com.tencent.qcloud.tim.uikit.component.pagersnap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 多指按下时不拦截触摸事件
 */
public class PhotoRecyclerView extends RecyclerView {
    /**
     * True from a second finger going down until the gesture ends; while it is true, interception
     * is turned off.
     */
    private boolean isLock;

    public PhotoRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PhotoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            // The lock stays set when one of several fingers lifts; only the last finger's
            // ACTION_UP or a cancelled gesture clears it.
            case MotionEvent.ACTION_POINTER_DOWN://有第2,3,4.....根手指放下时回调此处
                isLock = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://最后一根手指抬起时回调此处
                isLock = false;
                break;
            default:
                break;

        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The same switch is repeated here, but ACTION_CANCEL is not listed, so only
        // dispatchTouchEvent clears the lock on a cancelled gesture.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN://有第2,3,4.....根手指放下时回调此处
                isLock = true;
                break;
            case MotionEvent.ACTION_UP://最后一根手指抬起时回调此处
                isLock = false;
                break;
            default:
                break;

        }

        // Returning false keeps the RecyclerView from taking the gesture for scrolling, so its
        // children go on getting the events.
        if (isLock)
            return false;
        else
            return super.onInterceptTouchEvent(ev);

    }
}
