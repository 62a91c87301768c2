package com.qq.reader.common.web.js;

import android.webkit.JavascriptInterface;

/**
 * The script object "JSRefresh" of a web tab: the page names the script function a pull to refresh
 * calls instead of reloading the page.
 */
public class JSRefresh {
    public interface RefreshCallback {
        void setRefreshFunction(String script);
    }

    public final RefreshCallback callback;

    public JSRefresh(RefreshCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void setRefreshFunction(String script) {
        if (callback != null) {
            callback.setRefreshFunction(script);
        }
    }
}
