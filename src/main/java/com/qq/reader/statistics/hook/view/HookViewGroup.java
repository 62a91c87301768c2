/*
 * A minimal ExposureAware ViewGroup: it lays out nothing and forwards no attach, detach or
 * visibility callbacks.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookViewGroup extends ViewGroup implements ExposureAware {
    public HookViewGroup(Context context) {
        super(context);
    }

    public HookViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Required because onLayout is abstract in ViewGroup. The empty body positions no children, so
     * they keep the bounds they already have.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * The only link to ViewExposureTracker here. It passes true and this group's own current
     * visibility.
     */
    @Override
    public void refreshExposure() {
        ViewExposureTracker.onVisibility(this, true, getVisibility());
    }
}
