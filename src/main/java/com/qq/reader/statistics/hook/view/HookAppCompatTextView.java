/*
 * AppCompat text view that reports attach, detach and visibility changes to ViewExposureTracker
 * after the superclass handlers run. refreshExposure sends the current visibility directly to the
 * tracker with the flag true. The framework callback sends false, so the tracker receives a
 * refresh and a real change with different flags.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ExposureAware;
import unnamed.ViewExposureTracker;

public class HookAppCompatTextView extends AppCompatTextView implements ExposureAware {

    public HookAppCompatTextView(Context context) {
        super(context);
    }

    public HookAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // visibility is changedView's new value, and changedView can be an ancestor of this text
        // view.
        ViewExposureTracker.onVisibility(this, false, visibility);
    }
}
