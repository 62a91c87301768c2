/*
 * Works around adjustResize being ignored in full-screen or transparent-status-bar windows. On
 * every global layout it reads the bottom of the visible window frame. When that changes, it sets
 * the content child's height to the space above the keyboard, or to the full root height once the
 * keyboard has gone. One instance lives per activity, held by the layout listener it registers.
 */
package com.tencent.zx.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏或透明状态栏时 adjustResize 不生效：软键盘弹出后，把内容区高度改为可见区域的高度，
 * 使输入框不被键盘遮挡
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // The content container: BaseActivity gives its page container this id.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content container is the one resized.
        mChildOfContent = content.getChildAt(0);
        // The listener runs on every layout pass; the check below makes most passes do nothing.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        // The view's own params object is kept and changed in place, then requestLayout applies
        // it.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Only a change in visible bottom triggers a resize, so the height set here doesn't loop
        // back into another change.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root counts as a keyboard; e.g. root 2000, visible
            // bottom 1200: gap 800 > 500, height becomes 1200. Bottom 1900: gap 100, height back
            // to 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge of the visible frame, not its height, so a status bar above does not
        // shrink the result.
        return r.bottom;
    }
}
