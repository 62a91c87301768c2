/*
 * Hosts an AgentWeb page inside a given ViewGroup for either an activity or a fragment, and
 * exposes page loading, JavaScript calls, back navigation and lifecycle forwarding. Each
 * constructor builds a web client, a chrome client and a permission interceptor, records the host
 * context, optionally registers itself as a lifecycle observer, and prepares an AgentWeb builder
 * that initAgent configures. The builder becomes a live AgentWeb only in ready(), which loadUrl
 * and loadRichText call. Builder-side setup such as setWebView, showProgressDialog and the
 * middleware methods must therefore come before a load, while the JavaScript, refresh and back
 * helpers do nothing or return false until then. onDestroy tears down the AgentWeb and clears the
 * host references.
 */
package com.tencent.zx.base.activity.webview.agent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.R;
import com.tencent.zx.base.activity.webview.GMWebActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.res.util.BitmapUtil;

import java.io.InputStream;
import java.util.Objects;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AgentManager implements LifecycleObserver {

    /**
     * Live AgentWeb instance: null until ready() runs, and null again after onDestroy, so every
     * helper that uses it checks for null first.
     */
    private AgentWeb mAgentWeb;
    private Activity mActivity;
    private Context mContext;
    /**
     * Created only by showProgressDialog. A load start shows it, and the first onPageFinished
     * dismisses it and sets it to null, so each showProgressDialog call produces at most one
     * visible loading dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * URL from the most recent loadUrl call; onPageStarted compares each started URL with it to
     * tell the host activity whether the user is back on the first page.
     */
    private String mInitUrl;

    /**
     * Both shouldInterceptRequest overloads match favicon requests against this path and answer
     * them with a local placeholder image served with MIME_TYPE_IMAGE.
     */
    public final String ICON_REQUEST = "/favicon.ico";
    public final String MIME_TYPE_IMAGE = "image/png";

    /**
     * Result of the builder's ready(); calling go(url) on it starts the load and returns the
     * AgentWeb.
     */
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    /**
     * Carries all configuration until ready() builds from it; it is set to null in onDestroy.
     */
    private AgentWeb.CommonBuilder mAgentBuilder;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    /**
     * The installed interceptor returns false for every URL, permission set and action.
     */
    public PermissionInterceptor mPermissionInterceptor;
    /**
     * Kept only so that onDestroy can remove this observer from the same lifecycle it was added
     * to.
     */
    private Lifecycle mLifecycle;

    /**
     * With no lifecycle, resume and destroy are not forwarded automatically; call addLifecycle or
     * the lifecycle methods directly.
     */
    public AgentManager(Activity activity, ViewGroup pViewGroup) {
           this(activity, pViewGroup, null);
    }

    /**
     * The lifecycle may be null. The activity must not be null, but that check only runs after the
     * three client objects have been built.
     */
    public AgentManager(Activity activity, ViewGroup pViewGroup, Lifecycle lifecycle) {
        this.mWebViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is set to null after dismissal, so later page starts, such as link
                // clicks, do not show it again.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is shown only when it exists, the host activity is present and not
                // destroyed, and it is not already on screen.
                if (progressDialog != null && mActivity != null && !mActivity.isDestroyed() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                boolean canGoBack = view.canGoBack();
                boolean canGoForward = view.canGoForward();
                // Example: after loadUrl("A"), clicking to page B starts B with canGoBack true and
                // B != A, so updateLastInfo(false) runs. Going back to A starts A with canGoBack
                // false, canGoForward true and the URL equal to A, so updateLastInfo(true) runs.
                // The very first load of A matches neither branch.
                if (canGoBack && !TextUtils.equals(mInitUrl, url)) {
                    if (mActivity instanceof GMWebActivity) {
                        ((GMWebActivity)mActivity).updateLastInfo(false);
                        ((GMWebActivity)mActivity).updateRecommendShare(false);
                    }
                } else if (!canGoBack && canGoForward && TextUtils.equals(mInitUrl, url)) {
                    if (mActivity instanceof GMWebActivity) {
                        ((GMWebActivity)mActivity).updateLastInfo(true);
                        ((GMWebActivity)mActivity).updateRecommendShare(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest pWebResourceRequest, WebResourceError pWebResourceError) {
                super.onReceivedError(view, pWebResourceRequest, pWebResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest pWebResourceRequest, WebResourceResponse pWebResourceResponse) {
                super.onReceivedHttpError(view, pWebResourceRequest, pWebResourceResponse);
                // Logs the HTTP error only; the base handler still receives it first.
                KLog.e("webview", "onReceivedHttpError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest pWebResourceRequest) {
                return super.shouldOverrideUrlLoading(view, pWebResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling before the base handler sees the error means any page with a
                // certificate error stops loading.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // String overload: lowercases the whole URL and matches the favicon path anywhere
                // in it, query string included. If the placeholder stream cannot be built, the
                // exception is printed and null lets the WebView fetch the URL normally.
                if (url.toLowerCase().contains(ICON_REQUEST)) {
                    InputStream inputStream = null;
                    try {
                        inputStream = BitmapUtil.DrawableRes2InputStream(mContext, R.mipmap.public_placeholder);
                        return new WebResourceResponse(MIME_TYPE_IMAGE, null, inputStream);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Request overload: it only intercepts subresource requests, never the main frame,
                // and only when the URL path ends with the favicon path. This comparison is
                // case-sensitive, unlike the string overload.
                if (!request.isForMainFrame()
                        && request.getUrl().getPath().endsWith(ICON_REQUEST)) {
                    InputStream inputStream = null;
                    try {
                        inputStream = BitmapUtil.DrawableRes2InputStream(mContext, R.mipmap.public_placeholder);
                        return new WebResourceResponse(MIME_TYPE_IMAGE, null, inputStream);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        this.mWebChromeClient = new WebChromeClient() {

            // mMoiveView is the fullscreen view currently shown, non-null only between show and
            // hide. mMoiveParentView is a black container added to the decor view on the first
            // show and reused for every later show.
            private View mMoiveView = null;
            private ViewGroup mMoiveParentView = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // This overload goes straight to the base class, so the tablet handling below
                // applies only to the two-argument form.
                super.onShowCustomView(view, requestedOrientation, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // On non-tablet devices, the base library handles fullscreen; everything below
                // runs only on tablets.
                if (!DeviceUtils.isPad(mContext)) {
                    super.onShowCustomView(view, callback);
                    return;
                }

                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                // The current request is saved so onHideCustomView can restore it. Landscape is
                // forced only when system auto-rotate is off; with it on, the device's own
                // rotation decides.
                mOriginalOrientation = mActivity.getRequestedOrientation();
                // 设置为横屏
                if (!isAutoRotateOn()) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                mActivity.getWindow();
                // If a fullscreen view is already shown, the new one is refused by telling the
                // WebView it was hidden at once.
                if (mMoiveView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                if (mMoiveParentView == null) {
                    // The decor view is cast to FrameLayout so the black container can be laid
                    // over the whole window.
                    FrameLayout mDecorView = (FrameLayout) mActivity.getWindow().getDecorView();
                    mMoiveParentView = new FrameLayout(mActivity);
                    mMoiveParentView.setBackgroundColor(Color.BLACK);
                    mDecorView.addView(mMoiveParentView);
                }
                mMoiveView = view;
                mMoiveParentView.addView(view);
                mMoiveParentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {

                // Non-tablet devices hand hiding back to the base library, matching
                // onShowCustomView.
                if (!DeviceUtils.isPad(mContext)) {
                    super.onHideCustomView();
                    return;
                }

                if (mMoiveView == null) {
                    // 不是横屏
                    return;
                }

                if (null != mActivity) {
                    // With auto-rotate on, the request returns to following the user; otherwise
                    // the orientation saved when the view was shown is restored.
                    if (isAutoRotateOn()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else {
                        mActivity.setRequestedOrientation(mOriginalOrientation);
                    }
                }
                // The view is hidden, detached from the container and the container hidden.
                // mMoiveView is then cleared so the next onShowCustomView accepts a new view.
                mMoiveView.setVisibility(View.GONE);

                if (mMoiveParentView != null && mMoiveView != null) {
                    mMoiveParentView.removeView(mMoiveView);
                }

                if (mMoiveParentView != null) {
                    mMoiveParentView.setVisibility(View.GONE);
                }
                mMoiveView = null;
            }
        };

        this.mPermissionInterceptor = new PermissionInterceptor() {
            @Override
            public boolean intercept(String url, String[] permissions, String action) {
                return false;
            }
        };
        // Throws NullPointerException with this message when no activity is given.
        Objects.requireNonNull(activity, "activity is not null!");
        this.mContext = activity;
        this.mActivity = activity;

        // Registering here makes ON_RESUME, ON_PAUSE and ON_DESTROY reach the annotated methods
        // below.
        if (lifecycle != null) {
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }

        // The page fills pViewGroup.
        this.mAgentBuilder = AgentWeb.with(activity)
                .setAgentWebParent(pViewGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator();
        // Only configures the builder; no WebView exists until ready() is called.
        initAgent();
    }

    /**
     * Fragment host without a lifecycle; behaves like the activity two-argument constructor.
     */
    public AgentManager(Fragment fragment, ViewGroup pViewGroup) {
           this(fragment, pViewGroup, null);
    }

    /**
     * Builds the same clients as the activity constructor. The context and activity are read from
     * the fragment once, at construction, so the fragment should already be attached.
     */
    public AgentManager(Fragment fragment, ViewGroup pViewGroup, Lifecycle lifecycle) {
        this.mWebViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null && mActivity != null && !mActivity.isDestroyed() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                boolean canGoBack = view.canGoBack();
                boolean canGoForward = view.canGoForward();
                if (canGoBack && !TextUtils.equals(mInitUrl, url)) {
                    if (mActivity instanceof GMWebActivity) {
                        ((GMWebActivity)mActivity).updateLastInfo(false);
                        ((GMWebActivity)mActivity).updateRecommendShare(false);
                    }
                } else if (!canGoBack && canGoForward && TextUtils.equals(mInitUrl, url)) {
                    if (mActivity instanceof GMWebActivity) {
                        ((GMWebActivity)mActivity).updateLastInfo(true);
                        ((GMWebActivity)mActivity).updateRecommendShare(true);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest pWebResourceRequest, WebResourceError pWebResourceError) {
                super.onReceivedError(view, pWebResourceRequest, pWebResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest pWebResourceRequest, WebResourceResponse pWebResourceResponse) {
                super.onReceivedHttpError(view, pWebResourceRequest, pWebResourceResponse);
                KLog.e("webview", "onReceivedHttpError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest pWebResourceRequest) {
                return super.shouldOverrideUrlLoading(view, pWebResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.toLowerCase().contains(ICON_REQUEST)) {
                    InputStream inputStream = null;
                    try {
                        inputStream = BitmapUtil.DrawableRes2InputStream(mContext, R.mipmap.public_placeholder);
                        return new WebResourceResponse(MIME_TYPE_IMAGE, null, inputStream);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (!request.isForMainFrame()
                        && request.getUrl().getPath().endsWith(ICON_REQUEST)) {
                    InputStream inputStream = null;
                    try {
                        inputStream = BitmapUtil.DrawableRes2InputStream(mContext, R.mipmap.public_placeholder);
                        return new WebResourceResponse(MIME_TYPE_IMAGE, null, inputStream);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        this.mWebChromeClient = new WebChromeClient() {

            private View mMoiveView = null;
            private ViewGroup mMoiveParentView = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (!DeviceUtils.isPad(mContext)) {
                    super.onShowCustomView(view, callback);
                    return;
                }

                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                mOriginalOrientation = mActivity.getRequestedOrientation();
                // 设置为横屏
                if (!isAutoRotateOn()) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                mActivity.getWindow();
                if (mMoiveView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                if (mMoiveParentView == null) {
                    FrameLayout mDecorView = (FrameLayout) mActivity.getWindow().getDecorView();
                    mMoiveParentView = new FrameLayout(mActivity);
                    mMoiveParentView.setBackgroundColor(Color.BLACK);
                    mDecorView.addView(mMoiveParentView);
                }
                mMoiveView = view;
                mMoiveParentView.addView(view);
                mMoiveParentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {

                if (!DeviceUtils.isPad(mContext)) {
                    super.onHideCustomView();
                    return;
                }

                if (mMoiveView == null) {
                    // 不是横屏
                    return;
                }

                if (null != mActivity) {
                    if (isAutoRotateOn()) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else {
                        mActivity.setRequestedOrientation(mOriginalOrientation);
                    }
                }
                mMoiveView.setVisibility(View.GONE);

                if (mMoiveParentView != null && mMoiveView != null) {
                    mMoiveParentView.removeView(mMoiveView);
                }

                if (mMoiveParentView != null) {
                    mMoiveParentView.setVisibility(View.GONE);
                }
                mMoiveView = null;
            }
        };

        this.mPermissionInterceptor = new PermissionInterceptor() {
            @Override
            public boolean intercept(String url, String[] permissions, String action) {
                return false;
            }
        };
        // Throws NullPointerException with this message when no fragment is given.
        Objects.requireNonNull(fragment, "fragment is not null!");
        this.mContext = fragment.getContext();
        this.mActivity = fragment.getActivity();
        if (lifecycle != null) {
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }

        // AgentWeb is attached through the fragment here instead of the activity; the page still
        // fills pViewGroup.
        this.mAgentBuilder = AgentWeb.with(fragment)
                .setAgentWebParent(pViewGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator();
        initAgent();
    }

    /**
     * Applies the custom clients, the error-page layout, the permission interceptor, strict
     * security checks, the download-overriding settings, asking before opening other apps, and
     * interception of unknown URL schemes. The constructors ignore the returned value.
     */
    private AgentManager initAgent() {
        this.mAgentBuilder.setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(getSettings())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl();
        return this;
    }

    /**
     * Calls made before a load, or after onDestroy, are dropped silently.
     */
    public void addJavaObject(String name, Object object) {
        if (mAgentWeb == null) return;
        mAgentWeb.getJsInterfaceHolder().addJavaObject(name, object);
    }

    /**
     * Only the last lifecycle passed here is kept for removal in onDestroy.
     */
    public AgentManager addLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }
        return this;
    }

    /**
     * This is not a pure query: it delegates to AgentWeb.back(), which acts on the back press when
     * it can, and returns whether it did.
     */
    public boolean canBack() {
        return mAgentWeb != null && mAgentWeb.back();
    }

    /**
     * Pure history query: each link from AgentWeb to WebView is null-checked, and no navigation
     * happens.
     */
    public boolean canBackNew() {
        return mAgentWeb != null && mAgentWeb.getWebCreator() != null
            && mAgentWeb.getWebCreator().getWebView() != null
            && mAgentWeb.getWebCreator().getWebView().canGoBack();
    }

    public AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    /**
     * Each call returns a new settings object; initAgent calls it once per builder.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {

            private AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            /**
             * Replaces the default downloader: downloads are handed to an external browser.
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The listener passed in is replaced, so every download the page starts goes to
                // openInExternalBrowser.
                return super.setDownloader(webView,
                        new DownloadListener() {
                            @Override
                            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                openInExternalBrowser(url, userAgent, contentDisposition, mimetype, contentLength);
                            }
                        });
            }

            /**
             * jump to external browser for download, then close the current activity
             */
            private void openInExternalBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the URL is used for the intent; the other download details are not passed
                // on.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    mActivity.startActivity(intent);
                    // The activity is finished only after startActivity succeeds. If no app can
                    // handle the URL, the exception is printed and the page stays open.
                    mActivity.finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 判断系统是否开启了自动旋转功能
     */
    public boolean isAutoRotateOn() {

        // The default value 0 applies when the setting is absent, so a missing setting counts as
        // auto-rotate off.
        int autoRotate = Settings.System.getInt(
                mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION,
                0);
        if (autoRotate == 1) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh AgentWeb, starts it with no URL, then loads the HTML with a null base URL.
     * mInitUrl is left unchanged.
     */
    public void loadRichText(String richText) {
        ready();
        mAgentWeb = mPreAgentWeb.go(null);
        mAgentWeb.getUrlLoader().loadDataWithBaseURL(null,
                richText, "text/html", "utf-8", null);
    }

    public void loadUrl(String url) {
        // Recorded before the load starts so the first onPageStarted can compare against it.
        mInitUrl = url;
        ready();
        // The dialog is shown here as well as in onPageStarted, so it appears before the page
        // begins loading.
        if (progressDialog != null && mActivity != null && !mActivity.isDestroyed() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Each call rebuilds the AgentWeb from the builder through ready(), then starts loading
        // the URL.
        mAgentWeb = mPreAgentWeb.go(url);
    }

    /**
     * Intentionally empty: a pause is not forwarded to the WebView from here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mAgentWeb != null) {
            // Forwards the resume to AgentWeb's own web lifecycle.
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The web lifecycle is told first, while mAgentWeb is still set. After that, every
        // reference to the host and the builder is cleared, and the observer is removed.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        mAgentWeb = null;
        mPreAgentWeb = null;
        mAgentBuilder = null;
        mContext = null;
        mActivity = null;
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * All three quickCallJs overloads do nothing before ready() or after onDestroy.
     */
    public void quickCallJs(String method) {
        if (mAgentWeb == null) return;
        mAgentWeb.getJsAccessEntrace().quickCallJs(method);
    }

    public void quickCallJs(String method, String... args) {
        if (mAgentWeb == null) return;
        mAgentWeb.getJsAccessEntrace().quickCallJs(method, args);
    }

    /**
     * The callback receives the JavaScript result as a string.
     */
    public void quickCallJs(String method, ValueCallback<String> callback, String... args) {
        if (mAgentWeb == null) return;
        mAgentWeb.getJsAccessEntrace().quickCallJs(method, callback, args);
    }

    /**
     * createAgentWeb builds the view inside the parent and ready() applies the settings. get()
     * returns the AgentWeb before any URL is loaded, so helpers work from here on.
     */
    public void ready() {
        mPreAgentWeb = mAgentBuilder.createAgentWeb()
                .ready();
        mAgentWeb = mPreAgentWeb.get();
    }

    public void refresh() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().reload();
        }
    }

    /**
     * Must be called before ready(), since it only sets the builder.
     */
    public AgentManager setWebView(WebView pWebView) {
        mAgentBuilder.setWebView(pWebView);
        return this;
    }

    public AgentManager showProgressDialog() {
        // The dialog is only created here; loadUrl or onPageStarted shows it. Call this before
        // loading.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载中...");
        return this;
    }

    /**
     * Shared by both chrome clients: saved when a tablet fullscreen view is shown, and restored on
     * hide when auto-rotate is off.
     */
    private int mOriginalOrientation;

    /**
     * The middleware takes effect only for AgentWeb instances that ready() builds later.
     */
    public AgentManager useMiddlewareWebChrome(MiddlewareWebChromeBase chromeBase) {
        mAgentBuilder.useMiddlewareWebChrome(chromeBase);
        return this;
    }

    public AgentManager useMiddlewareWebClient(MiddlewareWebClientBase pMiddlewareWebClientBase) {
        mAgentBuilder.useMiddlewareWebClient(pMiddlewareWebClientBase);
        return this;
    }
}
