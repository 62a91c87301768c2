/*
 * Platform button that forwards attach, detach and visibility changes to ViewExposureTracker once
 * the superclass has handled them. refreshExposure calls the tracker directly with the flag true.
 * The framework visibility callback passes false, so the tracker receives the two paths with
 * different flags.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookButton extends Button implements ExposureAware {

    public HookButton(Context context) {
        super(context);
    }

    public HookButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshExposure() {
        ViewExposureTracker.onVisibility(this, true, getVisibility());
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

        // visibility is the new value of changedView, which may be an ancestor of this button.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
