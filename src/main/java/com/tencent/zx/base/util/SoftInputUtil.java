/*
 * Shows and hides the soft keyboard through InputMethodManager. Each method returns quietly on a
 * null context, activity or view. Whether the keyboard is up is judged from the window's visible
 * frame, because that manager offers no query for it.
 */
package com.tencent.zx.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class SoftInputUtil {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token, not the view, names which window's keyboard to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The input manager shows the keyboard for a focused view, so the view is made focusable
        // and given focus first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 弹出软键盘（当前焦点控件）
     */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput would close a keyboard that is already open, so the toggle runs only
        // when isSoftShowing says it is hidden.
        if (imm != null && !isSoftShowing(activity)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 软键盘是否显示：窗口可见区域比屏幕矮出屏幕高度的 1/3 以上
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // With a decor height of 1920 and a visible bottom of 1000, the gap of 920 exceeds 640, so
        // the keyboard counts as shown. Before layout the height is 0 and the result is false.
        return screenHeight - rect.bottom > screenHeight / 3;
    }
}
