// Stand-in for AgentWeb (com.just.agentweb, not served): a link in the chain of WebChromeClients; what a link
// does not handle itself goes on to the next one.
package com.just.agentweb;

import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Only the callbacks overridden here pass on to the next link. Others, such as onJsConfirm,
 * onJsPrompt or onCreateWindow, stop at the first link with WebChromeClient's default, whereas
 * AgentWeb's base forwards every callback to its delegate.
 */
public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient next;

    void setNext(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return next != null ? next.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return next != null ? next.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (next != null) next.onShowCustomView(view, callback);
        else super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (next != null) next.onShowCustomView(view, requestedOrientation, callback);
        else super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        if (next != null) next.onHideCustomView();
        else super.onHideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return next != null ? next.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /** The file chooser of old WebViews (before Android 5). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (next instanceof MiddlewareWebChromeBase) ((MiddlewareWebChromeBase) next).openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (next instanceof MiddlewareWebChromeBase) ((MiddlewareWebChromeBase) next).openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (next != null) next.onPermissionRequest(request);
        else super.onPermissionRequest(request);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (next != null) next.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
