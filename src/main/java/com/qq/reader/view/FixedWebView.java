/*
 * Wraps the X5 WebView with guarded URL loading, cookie handling and touch arbitration with
 * scrolling parents. init strips three JavaScript bridge names and installs an
 * X5WebViewExtensionProxy built on this view as the client extension; the callbacks that take a
 * View argument forward to super_ methods of the base view. Touch handling shares two flags:
 * onScrollRangeChanged records whether the last over-scroll was clamped, and onTouchUp reads them
 * on moves to decide whether the parent may take the gesture. Reloads and posted loads clear all
 * cookies before loading.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.ScrollAwareView;
import unnamed.ScreenAdaptationUtil;
import unnamed.WebViewEventListener;
import com.qq.reader.component.logger.Logger;
import unnamed.X5WebViewExtensionProxy;
import unnamed.UrlUtils;

public class FixedWebView extends WebView implements ScrollAwareView, WebViewEventListener {

    /**
     * Optional listener told of each scroll change after the base handling; null means none.
     */
    public OnScrollChangedCallback mOnScrollChangedCallback;

    public boolean isTopOverScrolledX = false;
    public boolean isBottomOverScrolledY = false;

    public interface OnScrollChangedCallback {
        void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt);
    }


    public FixedWebView(Context context) {
        this(context, null, 0);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Runs a script in the page ("javascript:..."). */
    public void loadJavascriptUrl(String url) {
        loadUrl(url);
    }

    public static String gatherDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String DOMAIN_NAME_PATTERN = "(?<=http://|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)";
        Pattern p = Pattern.compile(DOMAIN_NAME_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        String hostname = null;
        // Every match is at least a dot plus a suffix long, so the loop ends at the first match.
        while (matcher.find()) {
            hostname = matcher.group();
            if (!TextUtils.isEmpty(hostname)) {
                break;
            }
        }
        return hostname;
    }

    public final void syncCookies(String url, CookieManager cookieManager) {
        String domain = gatherDomain(url);
        if (!UrlUtils.isHttpUrl(url) || isTrustedDomain(domain)) {
        }
    }

    /**
     * Unlike loadUrl(String), this logs a failure instead of dropping it silently.
     */
    public void loadUrlSafely(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            Logger.e("Javascript", "error", e);
        }
    }

    /**
     * Posting defers the load to the view's message queue, so it runs on the UI thread after the
     * current work; the empty check happens at run time.
     */
    public void postLoadUrl(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                if (url == null || url.length() == 0) {
                    return;
                }
                resetCookies(url);
                loadUrl(url);
            }
        });
    }

    /**
     * Turns on cookie acceptance, including third-party cookies on Lollipop and later, then
     * persists the cookies with flush on Lollipop and later or with a CookieSyncManager sync
     * before that; the sync manager is created up front so that the final getInstance call has an
     * instance.
     */
    public void setCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        } else {
            CookieSyncManager.createInstance(ReaderApplication.getApp());
        }
        cookieManager.setAcceptCookie(true);
        syncCookies(url, cookieManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public void resetCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        } else {
            CookieSyncManager.createInstance(ReaderApplication.getApp());
        }
        // The only step that differs from setCookies: every stored cookie is removed before
        // acceptance is switched back on.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        syncCookies(url, cookieManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent, View v) {
        return super.super_onInterceptTouchEvent(paramMotionEvent);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View v) {
        super.super_onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) mOnScrollChangedCallback.onScrollChanged(this, l, t, oldl, oldt);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent paramMotionEvent, View v) {
        return super.super_dispatchTouchEvent(paramMotionEvent);
    }

    public final void init() {
        // Removing these names keeps any objects registered under them out of reach of page
        // scripts.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setWebViewClientExtension(new X5WebViewExtensionProxy(this));
    }

    @Deprecated
    @Override
    public void loadUrl(String s, Map<String, String> additionalHttpHeaders) {
        if (s == null || s.length() == 0) {
            return;
        }
        super.loadUrl(s, additionalHttpHeaders);
    }

    @Deprecated
    @Override
    public void loadUrl(String url) {
        // Any exception from the base load is swallowed, so callers get no sign of failure.
        try {
            if (url == null || url.length() == 0) {
                return;
            }
            super.loadUrl(url);
        } catch (Exception e) {

        }
    }

    /**
     * Reloads by loading the current URL again after wiping cookies, instead of calling the base
     * reload; nothing happens when no page is loaded.
     */
    @Override
    public void reload() {
        String url = getUrl();
        if (url == null || url.length() == 0) {
            return;
        }
        resetCookies(url);
        loadUrl(url);
    }

    public void setOnScrollChangedListener(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
            // Activity is itself a ContextWrapper, so this check must come first; the second
            // branch unwraps one level to find an Activity behind a wrapper. Any Throwable is
            // printed, not thrown.
            if (getContext() instanceof Activity) {
                ScreenAdaptationUtil.applyAdaptation(getContext(), (Activity) getContext());
            } else if (getContext() instanceof ContextWrapper) {
                ContextWrapper mContext = (ContextWrapper) getContext();
                if (mContext.getBaseContext() instanceof Activity) {
                    ScreenAdaptationUtil.applyAdaptation(mContext.getBaseContext(), (Activity) mContext.getBaseContext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUA(String ua) {
        WebSettings settings = getSettings();
        String defaultUserAgent = settings.getUserAgentString();
        settings.setUserAgentString(defaultUserAgent + ua);
    }

    @Override
    public boolean onOverScrolled(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                  int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View v) {
        return super.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchUp(MotionEvent ev, View v) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // nudge the scroll position by one pixel and back on touch down
            int pY = getScrollY();
            scrollTo(getScrollX(), getScrollY() + 1);
            scrollTo(getScrollX(), pY);
        }
        // With one pointer, a down resets the clamp flags and claims the gesture, a move hands it
        // to the parent only when the last over-scroll was clamped on either axis, and any other
        // action releases it. With several pointers the view always keeps it.
        if (ev.getPointerCount() == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTopOverScrolledX = false;
                    isBottomOverScrolledY = false;
                    //mWebView告诉父控件不要拦截它的触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    //根据需求在这里判断是否把事件交给父控件处理
                    getParent().requestDisallowInterceptTouchEvent(!isTopOverScrolledX && !isBottomOverScrolledY);
                    break;
                default:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.super_onTouchEvent(ev);
    }

    @Override
    public void onViewDrawn(View v) {
        super.super_computeScroll();
    }

    @Override
    public void onScrollRangeChanged(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View v) {
        // Stores the clamp results for onTouchUp's move handling before passing them on to the
        // base over-scroll handling.
        isTopOverScrolledX = clampedX;
        isBottomOverScrolledY = clampedY;
        super.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * A domain counts when it equals a TRUSTED_DOMAINS entry or ends with one at a label
     * boundary. Null or empty input gives false.
     */
    public final boolean isTrustedDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        for (String name : UrlConfig.TRUSTED_DOMAINS) {
            int pos = domain.lastIndexOf(name);
            // The match must be the last occurrence of the entry and must end the string. Example
            // with an entry "x.com": "a.x.com" has pos 2, 2+5 = 7 equals the length and a dot sits
            // at index 1, so true; "abx.com" has pos 2 but "b" before it, so false.
            if (pos != -1 && pos + name.length() == domain.length()
                    && (pos == 0 || name.startsWith(".") || domain.charAt(pos - 1) == '.')) {
                return true;
            }
        }
        return false;
    }

}
