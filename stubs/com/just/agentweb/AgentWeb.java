// Stand-in for AgentWeb (com.just.agentweb, not served): a plain android.webkit.WebView set up by a builder and
// put into the caller's parent view. Its WebViewClient chain is: the middlewares in the order given, the app's
// WebViewClient, DefaultWebClient; its chrome chain likewise ends in DefaultChromeClient. No progress
// indicator is drawn.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final CommonBuilder builder;
    private final WebView webView;
    private final FrameLayout frame;
    private DefaultChromeClient chromeEnd;
    private View errorView;

    private AgentWeb(CommonBuilder builder, WebView webView, FrameLayout frame) {
        this.builder = builder;
        this.webView = webView;
        this.frame = frame;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.requireActivity());
    }

    /** Leaves full-screen video or goes one page back; false when there is nothing to go back to. */
    public boolean back() {
        if (chromeEnd != null && chromeEnd.isShowingCustomView()) {
            chromeEnd.onHideCustomView();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    void showErrorView() {
        if (builder.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(builder.errorLayout, frame, false);
            View reload = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (reload != null) reload.setOnClickListener(v -> webView.reload());
            errorView.setClickable(true);
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        /** Under STRICT_CHECK an object without any @JavascriptInterface method is refused. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (builder.securityType == SecurityType.STRICT_CHECK && !hasJsMethod(object)) {
                Log.w("AgentWeb", name + " has no @JavascriptInterface method, not added");
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJsMethod(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) return true;
            }
            return false;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        /**
         * Only the WebView's onPause is called, so JavaScript timers keep running while paused,
         * unlike AgentWeb's own life cycle, which also calls pauseTimers.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
            frame.removeAllViews();
            webView.destroy();
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method) {
            quickCallJs(method, null, new String[0]);
        }

        public void quickCallJs(String method, String... params) {
            quickCallJs(method, null, params);
        }

        /** Calls method('p1','p2',...) in the page, the parameters passed as JavaScript strings. */
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")).append('\'');
            }
            webView.evaluateJavascript(js.append(')').toString(), callback);
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout, errorClickId = -1;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private IAgentWebSettings settings;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;
        private final List<MiddlewareWebClientBase> clientMiddlewares = new ArrayList<>();
        private final List<MiddlewareWebChromeBase> chromeMiddlewares = new ArrayList<>();
        private FrameLayout lastFrame;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no progress indicator, so there is none to close. */
        public CommonBuilder closeIndicator() {
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** layout shown over a main page that failed to load; a tap on clickId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            chromeMiddlewares.add(middleware);
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            clientMiddlewares.add(middleware);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }

        AgentWeb build() {
            WebView web = webView != null ? webView : new WebView(activity);
            FrameLayout frame = new FrameLayout(activity);
            if (web.getParent() instanceof ViewGroup) ((ViewGroup) web.getParent()).removeView(web);
            frame.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (lastFrame != null && lastFrame.getParent() instanceof ViewGroup) {
                ((ViewGroup) lastFrame.getParent()).removeView(lastFrame);
            }
            lastFrame = frame;
            if (parent != null) {
                parent.addView(frame, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            AgentWeb agentWeb = new AgentWeb(this, web, frame);

            IAgentWebSettings webSettings = settings != null ? settings : new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
            webSettings.toSetting(web);
            if (webSettings instanceof AbsAgentWebSettings) {
                AbsAgentWebSettings abs = (AbsAgentWebSettings) webSettings;
                abs.bindAgentWebSupport(agentWeb);
                abs.setDownloader(web, (url, userAgent, disposition, mimeType, length) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            }

            android.webkit.WebViewClient client = new DefaultWebClient(agentWeb, activity, openOtherPageWays, interceptUnknownUrl);
            if (webViewClient != null) {
                webViewClient.setNext(client);
                client = webViewClient;
            }
            for (int i = clientMiddlewares.size() - 1; i >= 0; i--) {
                clientMiddlewares.get(i).setNext(client);
                client = clientMiddlewares.get(i);
            }
            web.setWebViewClient(client);

            agentWeb.chromeEnd = new DefaultChromeClient(activity, permissionInterceptor);
            android.webkit.WebChromeClient chrome = agentWeb.chromeEnd;
            if (webChromeClient != null) {
                webChromeClient.setNext(chrome);
                chrome = webChromeClient;
            }
            for (int i = chromeMiddlewares.size() - 1; i >= 0; i--) {
                chromeMiddlewares.get(i).setNext(chrome);
                chrome = chromeMiddlewares.get(i);
            }
            web.setWebChromeClient(chrome);
            return agentWeb;
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) agentWeb = builder.build();
            return this;
        }

        public AgentWeb get() {
            return ready().agentWeb;
        }

        public AgentWeb go(String url) {
            AgentWeb web = get();
            if (url != null && !url.isEmpty()) web.getUrlLoader().loadUrl(url);
            return web;
        }
    }
}
