/*
 * Hides the floating-ad view and clears the activity's showing flag when the close control is
 * tapped, undoing what FloatAdvRunnable set.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.view.View;

public class FloatAdvCloseListener implements View.OnClickListener {

    public final FloatAdvRunnable runnable;

    public FloatAdvCloseListener(FloatAdvRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.view.setVisibility(View.GONE);
        NativeBookStoreConfigDetailActivity.setFloatAdvShowing(runnable.callback.activity, false);
    }
}
