/*
 * Makes an ImageView report when it is attached, detached or changes visibility, and lets it be
 * re-reported on request.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

/**
 * Forwards attach, detach and visibility changes to ViewExposureTracker, calling super first each
 * time.
 */
public class HookImageView extends ImageView implements ExposureAware {
    public HookImageView(Context context) {
        super(context);
    }

    public HookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshExposure() {
        // Passes true and getVisibility() at call time, so a caller can re-report without waiting
        // for a lifecycle change.
        ViewExposureTracker.onVisibility(this, true, getVisibility());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        // Passes false and the visibility handed to this callback, which belongs to an ancestor
        // when changedView is not this view.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
