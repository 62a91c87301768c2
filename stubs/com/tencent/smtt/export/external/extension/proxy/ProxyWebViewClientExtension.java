// Stand-in for the X5 (TBS) web engine SDK (not served): base of a web view client extension,
// whose view-level hooks do nothing unless overridden. The plain engine here routes view events
// through WebViewCallbackClient instead.
package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ProxyWebViewClientExtension {

    public void computeScroll(View view) {
    }

    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev, View view) {
        return false;
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return false;
    }

    public void acquireWakeLock() {
    }

    public void releaseWakeLock() {
    }

    public void addFlashView(View flashView, ViewGroup.LayoutParams params) {
    }
}
