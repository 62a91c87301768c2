/*
 * AppCompat button that reports its lifecycle to ViewExposureTracker, forwarding attach, detach
 * and each visibility change after the superclass has handled it. refreshExposure replays the
 * current visibility through View.dispatchVisibilityChanged, which calls onVisibilityChanged, so a
 * refresh reaches the tracker with the same false flag as a framework change.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookAppCompatButton extends AppCompatButton implements ExposureAware {

    public HookAppCompatButton(Context context) {
        super(context);
    }

    public HookAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // rather than the button itself.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
