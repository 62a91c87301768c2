/*
 * A WebView with nested scrolling switched on so a scrolling parent can share its gestures.
 */
package com.tencent.zx.res.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可嵌套滚动的WebView：放在可滚动的父布局中时与父布局协同滚动
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        // Both constructors end in the two-argument one, so nested scrolling is always enabled.
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
