/*
 * AppCompat edit text that hands its attach, detach and visibility callbacks to
 * ViewExposureTracker after the superclass handlers finish. refreshExposure reports the current
 * visibility directly to the tracker with the flag true. The framework visibility callback uses
 * false, so the tracker receives a refresh and a real change with different flags.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookAppCompatEditText extends AppCompatEditText implements ExposureAware {

    public HookAppCompatEditText(Context context) {
        super(context);
    }

    public HookAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // visibility belongs to changedView, which may be an ancestor of this field rather than
        // the field itself.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
