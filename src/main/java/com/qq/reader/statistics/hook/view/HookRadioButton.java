/*
 * Hooks a RadioButton's window and visibility callbacks into ViewExposureTracker.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import unnamed.ViewExposureTracker;

/**
 * Reports attach, detach and visibility changes to ViewExposureTracker. It is not ExposureAware, so it
 * has no refreshExposure.
 */
public class HookRadioButton extends RadioButton {
    public HookRadioButton(Context context) {
        super(context);
    }

    public HookRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attach and the two callbacks below are this button's only paths to the tracker.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewExposureTracker.onAttached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reported after super on every detach.
        ViewExposureTracker.onDetached(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The false flag and the visibility come from the callback, and changedView may be an
        // ancestor of this button.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
