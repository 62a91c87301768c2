/*
 * Hosts a month-subscription purchase page in an X5 WebView and reports how the flow ended through
 * the activity result. onCreate inflates the layout, configures the WebView and its two clients,
 * then reads the page address from the launching intent and queues it for loading. The
 * WebViewClient and WebChromeClient pass page events to APMidasPayAPI, send external URL schemes
 * to other apps, and close the screen when the page navigates to the result prefix. The flags
 * loadFailed, redirectedToApp and destroyed are shared between those callbacks and doFinish, and
 * they decide error recovery and which result code is returned.
 */
package com.qq.reader.common.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.view.FixedWebView;
import com.qq.reader.view.ProgressBar;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.comm.APLog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;

import unnamed.DbConstants;
import unnamed.WebViewHelper;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.ReaderToast;
import unnamed.FileSizeUtil;
import unnamed.ReaderNavigator;

/**
 *  包月购买的Activity
 */
public class PayMonthH5Activity extends ReaderBaseActivity {
    public static String TAG = "PayMonthH5Activity";
    /**
     * Any navigation whose URL starts with this prefix is treated as the end of the purchase flow:
     * shouldOverrideUrlLoading calls doFinish instead of loading it.
     */
    public static final String PAYMONTH_H5_RESULT = "http://book.qq.com/";
    public FixedWebView webView;
    public WebSettings webSettings;
    public RelativeLayout webContentLayout;
    public ProgressBar progressBar;
    public TextView titleView;
    public String url;
    /**
     * Set in onDestroy so that late onReceivedError callbacks stop issuing new loads on a WebView
     * being torn down.
     */
    public boolean destroyed;
    public Button rightButton;
    /**
     * Never reset, so only the first load error in the activity's life gets a retry of the same
     * URL; every later error goes to the helper page.
     */
    public boolean loadFailed = false;
    /**
     * Set when an external app is launched or the payment hook claims a JS alert; doFinish turns
     * it into result code 20006 instead of 2.
     */
    public boolean redirectedToApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout cannot be inflated the activity finishes at once, before any view lookup
        // could fail on missing views.
        try {
            setContentView(R.layout.webpage_content_for_paymonth);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        setSwipeBackEnable(false);
        initViews();
        // Views must be initialised first, because loadUrlFromIntent posts to webView.
        loadUrlFromIntent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initViews() {

        webView = (FixedWebView)findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById(R.id.webprogress);
        rightButton = (Button) findViewById(R.id.profile_header_right_button);
        titleView = (TextView) findViewById(R.id.profile_header_title);

        // on small screens, shorten long titles
        if (DbConstants.screenHeight <=1000  && DbConstants.screenWidth <= 600){
            // Each change inserting more than five characters is cut to its first four plus an
            // ellipsis. For example, "ABCDEFG" (7) becomes "ABCD…" (5). setText calls this watcher
            // again with count 5, which is not over 5, so the recursion stops there.
            titleView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count > 5) {
                        CharSequence newTitle = s.subSequence(0, 4) + "…";
                        titleView.setText(newTitle);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        ImageView leftBackView = (ImageView) findViewById(R.id.profile_header_left_back);
        leftBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        webContentLayout = (RelativeLayout)findViewById(R.id.web_browser_content);
        webView = (FixedWebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // A failure in the settings calls is only logged, so the screen still opens with whatever
        // settings were applied before the throw.
        try {
            webSettings = webView.getSettings();
            Utility.applyWebSettings(getContext(), webSettings);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= 17) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        disableAccessibilityState();
        autoSetZoom();
        initWebClients();
    }

    public final void loadUrlFromIntent() {
        try {
            final Intent intent = getIntent();
            Bundle params = intent.getExtras();
            if (params != null){
                // This local shadows the field. The Runnable posted below reads the field, which
                // keeps its null value when there are no extras.
                final String url = params.getString("com.qq.reader.WebContent");

                final String errStr = "url illegal :";
                // An illegal URL finishes the activity and returns before anything is posted, so
                // no load is attempted.
                if (!FileSizeUtil.isIllegalUrl(url)) {
                    this.url = url;
                } else {
                    Logger.e("Web", errStr + url);
                    finish();
                    return;
                }
            }
        } catch (Throwable e) {
            // Any Throwable while reading extras is only logged, and the load is still posted with
            // url possibly null.
            Logger.w(TAG, e.getMessage());
        }

        // Posting defers the load to the view's message queue, so it runs after onCreate has
        // returned rather than inside it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A null url only shows a toast; the activity stays open on an empty WebView.
                if (url == null) {
                    ReaderToast.makeText(getApplicationContext(), getString(R.string.url_invalid), Toast.LENGTH_SHORT).show();
                } else {
                    if (webView != null) {
                        webView.postLoadUrl(url);
                    }
                }
            }
        });
    }

    public void adjustWebViewMargin(WebView webView) {
        if (webView != null) {
            // The cast assumes the WebView's parent is a RelativeLayout; other params would throw
            // ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            // The top margin equals the title bar height dimension and the bottom margin is
            // cleared, so the page starts below the header. This runs on every page start.
            params.topMargin = (int) getResources().getDimension(R.dimen.bookstore_titlerbar_height);
            params.bottomMargin = 0;
            webView.setLayoutParams(params);
        }
    }

    public void autoSetZoom() {
        //设置可以支持缩放
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // never allow mixed content
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // On API 16 and up, file and content URLs may be loaded, but scripts from file URLs cannot
        // read other files or other origins.
        if(Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

    }

    // on Android 4.2 (API 17), turns the accessibility manager's state off via reflection
    public final void disableAccessibilityState() {
        // Returns at once on every API level except 17. It also returns when there is no context
        // or when accessibility is already disabled.
        if (Build.VERSION.SDK_INT != 17) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            final AccessibilityManager service = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (service.isEnabled() == false) {
                return;
            }
            // setState is not public API, so it is found and invoked by reflection with state 0.
            // Any failure, including the method being absent, is caught and logged.
            final Method setStateMethod = service.getClass().getDeclaredMethod("setState", int.class);
            setStateMethod.setAccessible(true);
            setStateMethod.invoke(service, 0);
        } catch (Throwable e) {
            Logger.e("Webbrowserforcontents", e.getMessage());
        }
    }

    public final void initWebClients() {
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
                // The loading title is set only when the bar was hidden, so redirects during one
                // load do not reset the title repeatedly.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    titleView.setText(getString(R.string.web_title_loading));
                }
                adjustWebViewMargin(view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
                // initWebClients starts with LOAD_NO_CACHE, so the first page is fetched fresh;
                // after it finishes, later loads go back to the default cache mode.
                if (view.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                    view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
                if (titleView != null){
                    String title = view.getTitle();
                    // Titles that start with the site host are skipped, so the header keeps its
                    // last real title instead.
                    if (!TextUtils.isEmpty(title) && !title.startsWith("iyuedu.qq.com"))
                        titleView.setText(title);
                }
                //支付完成后的回调接口，x5内核H5支付使用
                APLog.e("H5PaySampleActivity", "onPageFinished url:"+url);
                // Called after every finished page, so each page loaded in this view is handed to
                // the payment API.
                APMidasPayAPI.h5PayInitX5(PayMonthH5Activity.this, view);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // First error: reload the failing URL once. Any later error loads helper page 1.
                // If the failing URL contains helpIndex, the right header button also becomes a
                // network-check entry that opens the check screen and records event_A240.
                if (!loadFailed) {
                    if (!destroyed) {
                        view.loadUrl(failingUrl);
                    }
                    loadFailed = true;
                } else {
                    if (!destroyed) {
                        // 使用helper地址
                        view.loadUrl(UrlConfig.getHelperUrl(1));
                        if (failingUrl != null && failingUrl.contains("helpIndex")) {
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setText(getString(R.string.title_check_net));
                            rightButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ReaderNavigator.openNetworkCheck(PayMonthH5Activity.this, null);
                                    RDM.stat("event_A240", null, ReaderApplication.getApp());
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    // These schemes are opened through ACTION_VIEW. true is returned even when no
                    // app handles the intent and startActivity throws, so the WebView never tries
                    // to load them.
                    if (url.startsWith("mqqapi://") || url.startsWith("weixin://") || url.startsWith("sms://")) {
                        try {
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            redirectedToApp = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;

                    } else if (url.startsWith(PAYMONTH_H5_RESULT)) {
                        doFinish();
                        return true;
                    }
                }
                // Other URLs go to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s,String s2, JsResult jsResult) {
                //H5支付回调
                int ret =  APMidasPayAPI.h5PayHookX5(PayMonthH5Activity.this, webView, s, s2, jsResult);
                if(ret == 0){
                    // 如果监测是回调域名，拦截对话框显示
                    redirectedToApp = true;
                    jsResult.cancel();
                    return true;
                }
                return super.onJsAlert(webView, s, s2, jsResult);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress is 0 to 100 and is passed to the bar unchanged.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A received title also hides the progress bar, so it can disappear before
                // onPageFinished fires.
                if (progressBar.getVisibility() != View.GONE) {
                    progressBar.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(title)) {
                    if (!title.startsWith("iyuedu.qq.com"))
                        titleView.setText(title);
                }
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Only the first load skips the cache; onPageFinished switches back to LOAD_DEFAULT.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Every exit path goes through here, so the caller always gets a result: 20006 after an app
     * hand-off or a claimed payment callback, otherwise 2.
     */
    public final void doFinish() {
        if (redirectedToApp) {
            setResult(20006);
        } else {
            setResult(2);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is none does it finish with a
        // result, and the event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                doFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The flag is set before the WebView is torn down, so error callbacks that arrive during
        // teardown see it.
        destroyed = true;
        WebViewHelper.onDestroy(webView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own onPause, and on resume it is resumed
        // before the activity's onResume.
        WebViewHelper.onPause(webView);
        super.onPause();
    }

    @Override
    public void onResume() {
        WebViewHelper.onResume(webView);
        super.onResume();
    }

}
