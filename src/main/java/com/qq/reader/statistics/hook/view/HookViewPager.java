/*
 * Adds ViewExposureTracker reporting to a ViewPager; its child-adding overrides only delegate.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

/**
 * Forwards attach, detach and visibility changes to ViewExposureTracker, calling super first.
 */
public class HookViewPager extends ViewPager implements ExposureAware {
    /**
     * Only the two ViewPager constructors are mirrored; ViewPager has no defStyleAttr form.
     */
    public HookViewPager(@NonNull Context context) {
        super(context);
    }

    public HookViewPager(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Delegates as is; page views added here get no tracker call from this class.
     */
    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * The three-argument form, returning the superclass result; views added during layout are not
     * reported here.
     */
    @Override
    public boolean addViewInLayout(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public void refreshExposure() {
        // Reports true and the pager's visibility as it is now, outside any lifecycle callback.
        ViewExposureTracker.onVisibility(this, true, getVisibility());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Super first, then the tracker, on each attach.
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
        // Reports false with the callback's visibility; changedView may be an ancestor of the
        // pager.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
