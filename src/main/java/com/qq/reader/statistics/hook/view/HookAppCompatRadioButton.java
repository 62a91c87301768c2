/*
 * AppCompat radio button whose attach, detach and visibility callbacks each call
 * ViewExposureTracker after the superclass handler has finished. The tracker therefore sees the
 * view already attached, already detached or already holding its new visibility.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.ViewExposureTracker;

/**
 * Does not implement ExposureAware, so it has no refreshExposure. Only attach, detach and
 * framework visibility changes reach the tracker.
 */
public class HookAppCompatRadioButton extends AppCompatRadioButton {

    public HookAppCompatRadioButton(Context context) {
        super(context);
    }

    public HookAppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // The flag is false, and visibility is the new value of changedView, which may be an
        // ancestor of this button rather than the button itself.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
