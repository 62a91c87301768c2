// Stand-in for AgentWeb (com.just.agentweb, not served): the end of the chrome chain: full-screen video over the
// activity, and page permission requests refused when the PermissionInterceptor says so (else granted).
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.FrameLayout;

/**
 * This stub has no onShowFileChooser, so a page's file input falls to WebChromeClient's default,
 * which returns false and shows no picker, unlike AgentWeb's own DefaultChromeClient, which opens
 * a file chooser.
 */
class DefaultChromeClient extends android.webkit.WebChromeClient {
    private final Activity activity;
    private final PermissionInterceptor interceptor;
    private FrameLayout fullScreen;
    private CustomViewCallback customViewCallback;

    DefaultChromeClient(Activity activity, PermissionInterceptor interceptor) {
        this.activity = activity;
        this.interceptor = interceptor;
    }

    boolean isShowingCustomView() {
        return fullScreen != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fullScreen != null) {
            callback.onCustomViewHidden();
            return;
        }
        fullScreen = new FrameLayout(activity);
        fullScreen.setBackgroundColor(Color.BLACK);
        fullScreen.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(fullScreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customViewCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (fullScreen == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullScreen);
        fullScreen = null;
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (interceptor != null && interceptor.intercept(request.getOrigin().toString(), request.getResources(), "onPermissionRequest")) {
            request.deny();
        } else {
            request.grant(request.getResources());
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        boolean refused = interceptor != null && interceptor.intercept(origin,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "onGeolocationPermissionsShowPrompt");
        callback.invoke(origin, !refused, false);
    }
}
