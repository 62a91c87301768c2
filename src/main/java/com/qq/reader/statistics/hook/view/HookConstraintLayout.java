/*
 * ConstraintLayout that reports its own attach, detach and visibility changes to
 * ViewExposureTracker after the superclass handlers run. refreshExposure calls the tracker
 * directly with the flag true, while the framework callback passes false. As a ViewGroup, a
 * visibility change on it also reaches the onVisibilityChanged of its descendants, so hooked
 * children report as well.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookConstraintLayout extends ConstraintLayout implements ExposureAware {

    public HookConstraintLayout(Context context) {
        super(context);
    }

    public HookConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // visibility is the new value of changedView, which is this layout or one of its
        // ancestors.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
