/*
 * Makes a FloatingActionButton report its window and visibility lifecycle to ViewExposureTracker.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ViewExposureTracker;

/**
 * Reports attach, detach and visibility changes to ViewExposureTracker. It is not ExposureAware, so it
 * offers no refreshExposure entry point.
 */
public class HookFloatingActionButton extends FloatingActionButton {
    public HookFloatingActionButton(Context context) {
        super(context);
    }

    public HookFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reported after super on each attach; these three callbacks are this button's only reports to
     * the tracker.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewExposureTracker.onAttached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors attach: super runs first, then the tracker is told of the detach.
        ViewExposureTracker.onDetached(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Passes false with the visibility given for changedView, which may be an ancestor's
        // change rather than this button's own.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
