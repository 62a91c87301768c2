/*
 * Platform check box whose attach, detach and visibility callbacks each reach ViewExposureTracker
 * after the superclass handler. The tracker therefore sees the box already attached, already
 * detached or already holding its new visibility.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import unnamed.ViewExposureTracker;

/**
 * Does not implement ExposureAware, so there is no refreshExposure. Only attach, detach and
 * framework visibility callbacks reach the tracker.
 */
public class HookCheckBox extends CheckBox {

    public HookCheckBox(Context context) {
        super(context);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewExposureTracker.onAttached(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewExposureTracker.onDetached(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The flag is false, and visibility is changedView's new value; changedView may be an
        // ancestor of this box rather than the box itself.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
