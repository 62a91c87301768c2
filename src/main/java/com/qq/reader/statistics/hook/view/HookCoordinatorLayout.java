/*
 * CoordinatorLayout that hands attach, detach and visibility changes to ViewExposureTracker once
 * the superclass has finished each one. refreshExposure reports the current visibility straight to
 * the tracker with the flag true. The framework visibility callback passes false. A visibility
 * change on this layout also reaches its descendants' onVisibilityChanged, so hooked children
 * inside it report too.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookCoordinatorLayout extends CoordinatorLayout implements ExposureAware {

    public HookCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public HookCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HookCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

        // visibility belongs to changedView, which may be this layout or one of its ancestors, so
        // it is not always this layout's own visibility.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
