/*
 * Bridges X5 WebView extension callbacks to a WebViewEventListener. Scroll, touch and over-scroll
 * calls arrive either through this class's own overrides or through callbackClient, which the
 * constructor registers with the handler. The overrides forward to callbackClient, which forwards
 * each event to a handler method and returns its result, so both paths end in the same handler
 * calls. The remaining extension and chrome-client callbacks do nothing and return false or null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.util.HashMap;

public class X5WebViewExtensionProxy extends ProxyWebViewClientExtension implements IX5WebChromeClientExtension {
    /**
     * Read by callbackClient when each event arrives, not when the field initializer runs, so it
     * is already set by the time the constructor hands callbackClient to the handler.
     */
    public WebViewEventListener handler;
    /**
     * Maps each WebViewCallbackClient method to a handler method whose name can differ, for
     * example computeScroll goes to onViewDrawn and onTouchEvent to onTouchUp; invalidate does
     * nothing.
     */
    public WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public void invalidate() {
        }

        @Override
        public void computeScroll(View view) {
            handler.onViewDrawn(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return handler.interceptTouchEvent(ev, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return handler.dispatchTouchEvent(ev, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View wv) {
            handler.onScrollRangeChanged(scrollX, scrollY, clampedX, clampedY, wv);
        }

        @Override
        public void onScrollChanged(int dx, int dy, int deltaX, int deltaY, View wv) {
            handler.onScrollChanged(dx, dy, deltaX, deltaY, wv);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev, View view) {
            return handler.onTouchUp(ev, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return handler.onOverScrolled(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }
    };

    /**
     * handler must be non-null: the constructor calls it at once, and later events dereference it.
     */
    public X5WebViewExtensionProxy(final WebViewEventListener handler) {
        this.handler = handler;

        // Registering here gives the handler the same callbackClient that the overrides below
        // delegate to.
        handler.setWebViewCallbackClient(callbackClient);

    }

    /**
     * The save-password, permission, favorite, page-not-responding and misc callbacks return false
     * or null without acting on their arguments.
     */
    @Override
    public boolean onSavePassword(ValueCallback<String> arg0, String arg1, String arg2, String arg3, String arg4, String arg5, boolean argb) {
        return false;
    }

    @Override
    public boolean onSavePassword(String arg0, String arg1, String arg2, boolean argb, Message arg4) {
        return false;
    }

    @Override
    public boolean onPermissionRequest(String s, long l, MediaAccessPermissionsCallback mediaAccessPermissionsCallback) {
        return false;
    }

    /**
     * Returns null for both the application context and the chrome-client instance.
     */
    @Override
    public Context getApplicationContex() {
        return null;
    }

    @Override
    public Object getX5WebChromeClientInstance() {
        return null;
    }

    @Override
    public boolean onAddFavorite(IX5WebViewExtension iX5WebViewExtension, String s, String s1, JsResult jsResult) {
        return false;
    }

    /**
     * Full-screen, video, metadata and read-mode notifications are ignored.
     */
    @Override
    public void requestFullScreenFlash() {

    }

    @Override
    public void exitFullScreenFlash() {
    }

    @Override
    public void h5videoRequestFullScreen(String s) {

    }

    @Override
    public void h5videoExitFullScreen(String s) {

    }

    @Override
    public void onColorModeChanged(long l) {

    }

    @Override
    public void onAllMetaDataFinished(IX5WebViewExtension iX5WebViewExtension, HashMap<String, String> hashMap) {

    }

    @Override
    public void onPrepareX5ReadPageDataFinished(IX5WebViewExtension iX5WebViewExtension, HashMap<String, String> hashMap) {

    }

    @Override
    public void onPromptScaleSaved(IX5WebViewExtension iX5WebViewExtension) {

    }

    @Override
    public void onPromptNotScalable(IX5WebViewExtension iX5WebViewExtension) {

    }

    @Override
    public void onX5ReadModeAvailableChecked(HashMap<String, String> hashMap) {
    }


    @Override
    public void onHitTestResultForPluginFinished(IX5WebViewExtension iX5WebViewExtension, IX5WebViewBase.HitTestResult hitTestResult, Bundle bundle) {

        hitTestResult.getData();

    }

    @Override
    public void onHitTestResultFinished(IX5WebViewExtension iX5WebViewExtension, IX5WebViewBase.HitTestResult hitTestResult) {

    }

    @Override
    public boolean onPageNotResponding(Runnable runnable) {
        return false;
    }

    @Override
    public void jsRequestFullScreen() {

    }

    @Override
    public void jsExitFullScreen() {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }


    @Override
    public void openFileChooser(ValueCallback<Uri[]> filechoosers, String string1, String string2) {
    }


    @Override
    public Object onMiscCallBack(String method, Bundle bundle) {
        return null;
    }

    @Override
    public void onPrintPage() {
    }

    @Override
    public void onBackforwardFinished(int numSteps) {
    }

    /**
     * The scroll and touch overrides here and below pass their arguments unchanged to the
     * same-named callbackClient method and return its result.
     */
    @Override
    public void computeScroll(View view) {
        callbackClient.computeScroll(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return callbackClient.dispatchTouchEvent(ev, view);
    }

    /**
     * Wake-lock and flash-view calls are ignored.
     */
    @Override
    public void acquireWakeLock() {

    }

    @Override
    public void addFlashView(View flashView, ViewGroup.LayoutParams layoutparams) {

    }

    @Override
    public void releaseWakeLock() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return callbackClient.onInterceptTouchEvent(ev, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                               boolean clampedY, View wv) {
        callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, wv);
    }

    @Override
    public void onScrollChanged(int dx, int dy, int deltaX, int deltaY, View wv) {
        callbackClient.onScrollChanged(dx, dy, deltaX, deltaY, wv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev, View view) {
        return callbackClient.onTouchEvent(ev, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }


}
