/*
 * AppCompat check box that forwards attach, detach and visibility changes to ViewExposureTracker
 * once the superclass has run. refreshExposure sends the current visibility straight to the
 * tracker with the flag set to true. The framework visibility callback passes false, so the
 * tracker receives the two paths with different flags.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookAppCompatCheckBox extends AppCompatCheckBox implements ExposureAware {

    public HookAppCompatCheckBox(Context context) {
        super(context);
    }

    public HookAppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // visibility is the new value of changedView, and changedView may be an ancestor of this
        // box.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
