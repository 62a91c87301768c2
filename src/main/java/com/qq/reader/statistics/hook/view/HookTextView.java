/*
 * Makes a TextView a source of exposure reports for ViewExposureTracker.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

/**
 * Forwards attach, detach and visibility changes to ViewExposureTracker, calling super first in each
 * callback.
 */
public class HookTextView extends TextView implements ExposureAware {
    public HookTextView(Context context) {
        super(context);
    }

    public HookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshExposure() {
        // Explicit report: true, together with the text view's visibility at call time.
        ViewExposureTracker.onVisibility(this, true, getVisibility());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker is told after super, once per attach.
        ViewExposureTracker.onAttached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewExposureTracker.onDetached(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reports false and the visibility given for changedView, which can be this view or an
        // ancestor.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
