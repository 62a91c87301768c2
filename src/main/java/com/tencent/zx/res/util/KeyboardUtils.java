/*
 * Detects soft keyboard opening and closing by comparing a view's visible window frame height on
 * each global layout. Static state holds one bound view and listener at a time.
 * bindKeyboardListener unbinds any previous binding, records the orientation and registers a
 * layout listener that calls getKeyboardState. getKeyboardState keeps a baseline height and
 * reports open when the visible height shrinks by more than MIN_KEYBOARD_HEIGHT px, close when it
 * grows by that much. unbindKeyboardListener removes the listener and restores the baseline to the
 * first height measured.
 */
package com.tencent.zx.res.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {
    /**
     * 可视区域高度变化超过该值时视为键盘弹出或收起
     **/
    public static final int MIN_KEYBOARD_HEIGHT = 400;

    /**
     * Height captured when the baseline is (re)initialized; unbind restores the baseline to it.
     */
    private static int mFullRootViewVisibleHeight;
    /**
     * Last accepted visible height; 0 means the next layout only measures and reports nothing.
     */
    private static int rootViewVisibleHeight;
    private static int orientation;
    public static ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    public static boolean keyboardIsShowing;
    private static View mBindView;

    /**
     * 绑定键盘监听
     */
    public static void bindKeyboardListener(View view, OnSoftKeyboardListener listener) {
        if (view == null || listener == null) {
            return;
        }
        unbindKeyboardListener();

        mBindView = view;

        int currentOrientation = view.getResources().getConfiguration().orientation;

        // An orientation change zeroes the baseline so the next layout re-measures instead of
        // reporting.
        if (orientation != currentOrientation) {//方向改变
            rootViewVisibleHeight = 0;// 重置根部视图可视区域高度
            orientation = currentOrientation;
        }

        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public int cmd = 0;

            @Override
            public void onGlobalLayout() {
                getKeyboardState(view, listener);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 判断 软键盘的弹出和隐藏状态
     */
    private static void getKeyboardState(View view, OnSoftKeyboardListener listener) {

        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);// 获取可视区域的大小
        if (r.top == 0) {
            // 可视区域顶部为0时不处理
            return;
        }
        // Holds the visible frame height itself, not a difference.
        int heightDiff = r.height();
        int currentOrientation = view.getResources().getConfiguration().orientation;

        if (rootViewVisibleHeight == 0 || orientation != currentOrientation) {// 初始化时
            rootViewVisibleHeight = heightDiff;
            mFullRootViewVisibleHeight = heightDiff;
            orientation = currentOrientation;
            return;
        } else if (rootViewVisibleHeight == heightDiff) {
            return;
        }

        // E.g. baseline 2000, then 1200: 800 > 400 gives onKeyboardOpen(800) and a new baseline of
        // 1200; back to 2000 reports close; changes of 400 px or less leave the baseline
        // unchanged.
        if (rootViewVisibleHeight - heightDiff > MIN_KEYBOARD_HEIGHT) {// 从无到有
            if (listener != null) {
                keyboardIsShowing = true;
                listener.onKeyboardOpen(rootViewVisibleHeight - heightDiff);
            }

            rootViewVisibleHeight = heightDiff;

        } else if (heightDiff - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {// 从有到无
            if (listener != null) {
                keyboardIsShowing = false;
                listener.onKeyboardClose();
            }
            rootViewVisibleHeight = heightDiff;
        }

    }

    /**
     * 键盘是否显示
     */
    public static boolean isKeyboardIsShowing() {
        return keyboardIsShowing;
    }

    /**
     * 移除键盘监听
     */
    public static void unbindKeyboardListener() {
        if (onGlobalLayoutListener != null && mBindView != null) {
            mBindView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        mBindView = null;
        onGlobalLayoutListener = null;
        keyboardIsShowing = false;
        // Restoring the full height lets the next bind start from the keyboard-closed baseline
        // instead of re-measuring.
        rootViewVisibleHeight = mFullRootViewVisibleHeight;
    }

    public interface OnSoftKeyboardListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

}
