// Stand-in for the X5 (TBS) web engine SDK (not served): once set on a WebView, it receives that
// view's touch, scroll and draw events and passes them on through the WebView's super_ methods.
package com.tencent.smtt.sdk;

import android.view.MotionEvent;
import android.view.View;

public interface WebViewCallbackClient {

    void invalidate();

    void computeScroll(View view);

    boolean dispatchTouchEvent(MotionEvent ev, View view);

    boolean onInterceptTouchEvent(MotionEvent ev, View view);

    boolean onTouchEvent(MotionEvent ev, View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);
}
