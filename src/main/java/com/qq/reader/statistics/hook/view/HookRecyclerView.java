/*
 * Adds ViewExposureTracker reporting to a RecyclerView; its child-adding overrides only pass
 * through to the superclass.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

/**
 * Forwards attach, detach and visibility changes to ViewExposureTracker, calling super before each
 * report.
 */
public class HookRecyclerView extends RecyclerView implements ExposureAware {

    public HookRecyclerView(Context context) {
        super(context);
    }

    public HookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Pure delegation; adding an item view triggers no tracker call from this class.
     */
    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * Returns the superclass result as is; views added during layout get no extra reporting here.
     */
    @Override
    public boolean addViewInLayout(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void refreshExposure() {
        // Passes true and the RecyclerView's visibility as read now, for callers that need a
        // report outside the lifecycle callbacks.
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
        // Reports false with the visibility given to the callback; changedView can be an ancestor
        // rather than this list.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
