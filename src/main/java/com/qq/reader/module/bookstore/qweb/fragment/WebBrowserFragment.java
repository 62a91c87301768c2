package com.qq.reader.module.bookstore.qweb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import unnamed.JsBridgeHelper;

/**
 * A web page as a tab of the web tab screens: a WebView on the address its tab's arguments give
 * ("book_url", else "web_url"); refresh() loads the page again.
 */
public class WebBrowserFragment extends BaseFragment {
    public FixedWebView webView;
    public WebSettings webSettings;
    /** The view of createContentView's layout (id web_container) the web view is put in; null without one. */
    public ViewGroup webContainer;
    public final JsBridgeHelper jsBridge = new JsBridgeHelper();
    /** Set once a page has finished loading. */
    public boolean pageLoaded;
    /** Set by a subclass before retry() when the page shown is an error page. */
    public boolean isErrorRetry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new FixedWebView(inflater.getContext());
        webSettings = webView.getSettings();
        View content = createContentView(inflater);
        if (content != null) {
            webContainer = (ViewGroup) content.findViewById(R.id.web_container);
            webContainer.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        jsBridge.attachWebView(webView);
        initJavascriptInterface(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                restoreCacheMode();
                onWebPageFinished();
            }
        });
        super.onCreateView(inflater, container, savedInstanceState);
        return content != null ? content : webView;
    }

    /** A subclass's own layout holding a view web_container for the web view; null shows the web view alone. */
    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    /** Whether the page lies under the tab header (a subclass laid out below it answers false). */
    public boolean isImmersive() {
        return false;
    }

    /** Puts the page's script objects on the web view; a subclass adds its own through jsBridge. */
    public void initJavascriptInterface(WebView webView) {
        jsBridge.registerInterfaces(webView);
    }

    /** After each finished page: undoes a cache mode set for a single load. */
    public void restoreCacheMode() {
    }

    public void onWebPageFinished() {
    }

    /** Loads the tab's address again (after an error page). */
    public void retry() {
        String url = getPageUrl();
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
        isErrorRetry = false;
    }

    /** Loads the page shown again, as a fresh load. */
    public void reloadPage() {
        if (webView != null) {
            pageLoaded = false;
            webView.reload();
        }
    }

    public String getPageUrl() {
        HashMap params = getJumpParams();
        if (params == null) {
            return null;
        }
        Object url = params.get("book_url") != null ? params.get("book_url") : params.get("web_url");
        return url == null ? null : url.toString();
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void loadInBackground() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void initView2() {
        String url = getPageUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
