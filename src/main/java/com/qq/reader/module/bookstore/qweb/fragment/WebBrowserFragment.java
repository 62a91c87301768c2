package com.qq.reader.module.bookstore.qweb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * A web page as a tab of the web tab screens: a WebView on the address its tab's arguments give
 * ("book_url", else "web_url"); refresh() loads the page again.
 */
public class WebBrowserFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        super.onCreateView(inflater, container, savedInstanceState);
        return webView;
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
