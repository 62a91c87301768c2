// Stand-in for the X5 (TBS) web engine SDK (not served): the X5 WebView as a plain frame around the
// system android.webkit.WebView. Page and chrome events of the system view are passed to the X5
// clients; with a WebViewCallbackClient set, the view's touch, scroll and draw events go through it
// and come back through the super_ methods.
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

public class WebView extends FrameLayout {

    private final SystemWebView webView;
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();
    private WebViewCallbackClient callbackClient;
    private ProxyWebViewClientExtension clientExtension;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new SystemWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new ClientBridge());
        webView.setWebChromeClient(new ChromeBridge());
    }

    android.webkit.WebView getSystemWebView() {
        return webView;
    }

    /** The page's vertical scroll, which the inner view keeps (this frame itself never scrolls). */
    @Override
    public int computeVerticalScrollOffset() {
        return webView.computeVerticalScrollOffset();
    }

    public WebSettings getSettings() {
        return new WebSettings(webView.getSettings());
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client != null ? client : new WebViewClient();
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client != null ? client : new WebChromeClient();
    }

    /**
     * Here the extension is only stored and nothing calls it, so its touch and scroll hooks never
     * run. In the X5 engine, the engine hands the view's events to an extension that has been set.
     * In this stub those events go only to the WebViewCallbackClient set below.
     */
    public void setWebViewClientExtension(ProxyWebViewClientExtension extension) {
        clientExtension = extension;
    }

    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        callbackClient = client;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    public void reload() {
        webView.reload();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(webView.copyBackForwardList());
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    public boolean super_onTouchEvent(MotionEvent ev) {
        return webView.superOnTouchEvent(ev);
    }

    public boolean super_dispatchTouchEvent(MotionEvent ev) {
        return webView.superDispatchTouchEvent(ev);
    }

    public boolean super_onInterceptTouchEvent(MotionEvent ev) {
        return webView.superOnInterceptTouchEvent(ev);
    }

    public void super_computeScroll() {
        webView.superComputeScroll();
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        webView.superOnScrollChanged(l, t, oldl, oldt);
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                      int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return webView.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        webView.superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /** The system web view, handing its view events to the callback client when one is set. */
    private final class SystemWebView extends android.webkit.WebView {

        @Override
        public int computeVerticalScrollOffset() {
            return super.computeVerticalScrollOffset();
        }

        SystemWebView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return callbackClient != null ? callbackClient.onTouchEvent(ev, WebView.this) : super.onTouchEvent(ev);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return callbackClient != null ? callbackClient.dispatchTouchEvent(ev, WebView.this) : super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return callbackClient != null ? callbackClient.onInterceptTouchEvent(ev, WebView.this) : super.onInterceptTouchEvent(ev);
        }

        @Override
        public void computeScroll() {
            if (callbackClient != null) {
                callbackClient.computeScroll(WebView.this);
            } else {
                super.computeScroll();
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (callbackClient != null) {
                callbackClient.onScrollChanged(l, t, oldl, oldt, WebView.this);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return callbackClient != null
                    ? callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent, WebView.this)
                    : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            if (callbackClient != null) {
                callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, WebView.this);
            } else {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }

        boolean superOnTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }

        boolean superDispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
        }

        boolean superOnInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
        }

        void superComputeScroll() {
            super.computeScroll();
        }

        void superOnScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                  int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        void superOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /** Passes the system view's page events to the X5 WebViewClient. */
    private final class ClientBridge extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return webViewClient.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            webViewClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            webViewClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            webViewClient.onLoadResource(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            WebResourceResponse response = webViewClient.shouldInterceptRequest(WebView.this, request.getUrl().toString());
            // Only the mime type, encoding and data of the client's response reach the system
            // view. A status code set on that response with setStatusCode is not passed on to the
            // page.
            return response == null ? null
                    : new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                webViewClient.onReceivedError(WebView.this, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            final Uri url = request.getUrl();
            // The status code is copied across, but the system response's reason phrase and
            // headers are not, since this stub's response type has no fields for them.
            WebResourceResponse response = new WebResourceResponse(errorResponse.getMimeType(),
                    errorResponse.getEncoding(), errorResponse.getData());
            response.setStatusCode(errorResponse.getStatusCode());
            webViewClient.onReceivedHttpError(WebView.this, () -> url, response);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       final android.net.http.SslError error) {
            webViewClient.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, error::getPrimaryError);
        }
    }

    /** Passes the system view's chrome events to the X5 WebChromeClient. */
    private final class ChromeBridge extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            webChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
            return webChromeClient.onJsAlert(WebView.this, url, message, new JsResult() {
                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            webChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            webChromeClient.onHideCustomView();
        }
    }
}
