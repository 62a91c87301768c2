/*
 * Adds a com.tencent.smtt WebView layer to the offline fragment. setupWebView runs once from
 * onCreateView, right after createView, so the subclass must assign webView there.
 * interceptRequest answers image requests from the offline cache. The lifecycle overrides pass
 * pause, resume and destroy to WebViewHelper before the base class steps run.
 */
package com.qq.reader.module.bookstore.qweb.fragment;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;

import unnamed.JsBridgeHelper;
import unnamed.UrlUtils;
import unnamed.WebViewHelper;

public abstract class OfflineBaseFragmentWeb extends OfflineBaseFragment {
    public FixedWebView webView;
    public WebSettings webSettings;

    @Override
    public void setupWebView() {
        try {
            // A null webView or a failure while applying settings is caught and printed, which can
            // leave webSettings unset or only partly configured.
            this.webSettings = this.webView.getSettings();
            Utility.applyWebSettings(this.context, this.webSettings);
            WebViewHelper.applySettings(this.webSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initJsBridge(WebView webView) {
        this.jsBridge = new JsBridgeHelper();
        this.jsBridge.attachWebView(this.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        this.jsBridge.registerInterfaces(this.webView);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    // Serves jpg and png images from the offline cache when available.
    public WebResourceResponse interceptRequest(String url) {
        // Only http URLs ending in .jpg or .png qualify, so an image with a query string after its
        // extension is loaded normally.
        if (UrlUtils.isHttpUrl(url) && (url.endsWith(".jpg") || url.endsWith(".png"))) {
            InputStream inputStreamOpenResourceStream = openResourceStream(url);
            // A null return, including the first request for an uncached image while its download
            // runs, lets the web view fetch the resource itself.
            if (inputStreamOpenResourceStream != null) {
                return new WebResourceResponse("image/*", "base64", inputStreamOpenResourceStream);
            }
        }
        return null;
    }

    public void refreshJsPage() {
        // Calls the page's own doUpdate JavaScript function, so the loaded page must define it.
        this.webView.loadUrl("javascript:doUpdate()");
    }

    @Override
    public void onDestroy() {
        WebViewHelper.onDestroy(this.webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        WebViewHelper.onPause(this.webView);
        super.onPause();
    }

    @Override
    public void onResume() {
        WebViewHelper.onResume(this.webView);
        super.onResume();
    }
}
