/*
 * Gives a plain View detach, visibility and on-demand exposure reports to ViewExposureTracker.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

/**
 * Reports detach and visibility changes to ViewExposureTracker after the superclass has handled them.
 */
public class HookView extends View implements ExposureAware {
    public HookView(Context context) {
        super(context);
    }

    public HookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshExposure() {
        // Passes true and the view's current visibility whenever a caller asks for a report.
        ViewExposureTracker.onVisibility(this, true, getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This class overrides no attach callback, so detach is the only window event this view
        // reports.
        ViewExposureTracker.onDetached(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView can be an ancestor; the report still names this view.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
