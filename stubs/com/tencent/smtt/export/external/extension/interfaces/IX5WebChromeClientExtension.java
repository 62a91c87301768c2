// Stand-in for the X5 (TBS) web engine SDK (not served): the engine's extra chrome-client
// callbacks, as the app implements them. The plain engine here never calls them.
package com.tencent.smtt.export.external.extension.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;

import java.util.HashMap;

public interface IX5WebChromeClientExtension {

    boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username, String password,
                           String nameElement, String passwordElement, boolean replace);

    boolean onSavePassword(String schemePlusHost, String username, String password, boolean replace, Message resumeMsg);

    boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback);

    Context getApplicationContex();

    Object getX5WebChromeClientInstance();

    boolean onAddFavorite(IX5WebViewExtension webView, String url, String title, JsResult result);

    void requestFullScreenFlash();

    void exitFullScreenFlash();

    void h5videoRequestFullScreen(String url);

    void h5videoExitFullScreen(String url);

    void onColorModeChanged(long mode);

    void onAllMetaDataFinished(IX5WebViewExtension webView, HashMap<String, String> metaData);

    void onPrepareX5ReadPageDataFinished(IX5WebViewExtension webView, HashMap<String, String> data);

    void onPromptScaleSaved(IX5WebViewExtension webView);

    void onPromptNotScalable(IX5WebViewExtension webView);

    void onX5ReadModeAvailableChecked(HashMap<String, String> data);

    void onHitTestResultForPluginFinished(IX5WebViewExtension webView, IX5WebViewBase.HitTestResult result, Bundle extra);

    void onHitTestResultFinished(IX5WebViewExtension webView, IX5WebViewBase.HitTestResult result);

    boolean onPageNotResponding(Runnable runnable);

    void jsRequestFullScreen();

    void jsExitFullScreen();

    View getVideoLoadingProgressView();

    void openFileChooser(ValueCallback<Uri[]> callback, String acceptType, String capture);

    Object onMiscCallBack(String method, Bundle bundle);

    void onPrintPage();

    void onBackforwardFinished(int numSteps);
}
