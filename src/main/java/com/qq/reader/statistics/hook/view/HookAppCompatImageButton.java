/*
 * AppCompat image button that tells ViewExposureTracker about attach, detach and visibility
 * changes after the superclass has handled each one. refreshExposure goes through
 * View.dispatchVisibilityChanged, which calls onVisibilityChanged on this view. A refresh
 * therefore reaches the tracker through the same callback, with the same false flag, as a
 * framework change.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookAppCompatImageButton extends AppCompatImageButton implements ExposureAware {

    public HookAppCompatImageButton(Context context) {
        super(context);
    }

    public HookAppCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshExposure() {
        dispatchVisibilityChanged(this, getVisibility());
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

        // visibility is the new value of changedView, which can be an ancestor of this button
        // rather than the button.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
