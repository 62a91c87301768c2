/*
 * Both the older fitSystemWindows path and the WindowInsets path are overridden, so whichever
 * route the framework uses, the parent FrameLayout receives only the bottom inset.
 */
package com.tencent.zx.msg.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 丢弃左、上、右方向的系统窗口边距，只保留底部边距
 */
public class FitSystemWindowsFrameLayout extends FrameLayout {
    public FitSystemWindowsFrameLayout(Context context) {
        super(context);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // Below API 19 the incoming insets are passed through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WindowInsets is immutable, so a new object is built. For example, insets of top 60
            // and bottom 120 become (0, 0, 0, 120).
            WindowInsets mineInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(mineInsets);
        }
        return insets;
    }
}
