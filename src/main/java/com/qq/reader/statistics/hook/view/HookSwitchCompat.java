/*
 * Hooks a SwitchCompat's attach, detach and visibility callbacks into ViewExposureTracker.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import unnamed.ViewExposureTracker;

/**
 * Reports attach, detach and visibility changes to ViewExposureTracker. It is not ExposureAware, so it
 * provides no refreshExposure.
 */
public class HookSwitchCompat extends SwitchCompat {
    public HookSwitchCompat(@NonNull Context context) {
        super(context);
    }

    public HookSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HookSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These three callbacks are the switch's only reports to the tracker; each runs after super.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewExposureTracker.onAttached(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reported after super on each detach.
        ViewExposureTracker.onDetached(this);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Passes false and the callback's visibility, which may describe an ancestor named by
        // changedView.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
