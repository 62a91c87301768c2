/*
 * Hosts a fixed H5 page as a feed tab: it reports the web view's vertical scroll to the tab
 * container through scrollCallback, places the content and the pull-to-refresh spinner below a
 * header of height topOffset, and decides when Back navigates inside the page. A pull-to-refresh
 * either calls the page function named in refreshScript or reloads the current URL with caching
 * off, and restoreCacheMode switches a no-cache setting back to the default. Login, logout and
 * account changes reload the page, and becoming visible calls browserVisibility() in the page.
 * onViewCreated uses whatever topOffset holds at that moment, and a later setHeaderHeight call
 * updates the margin and spinner offset itself.
 */
package com.qq.reader.module.feed.subtab.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSRefresh;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.bookstore.qweb.fragment.WebBrowserFragment;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import unnamed.WebViewHelper;
import unnamed.TabFragmentCallback;
import unnamed.FeedFragmentCallback;
import unnamed.ViewFinder;

/**
 * H5 tab 封装，作用主要是监听滚动距离，和传递固定的H5地址
 *
 */
public class FeedH5Fragment extends WebBrowserFragment implements FeedFragmentCallback, BaseFragment.BundleCallback,
        JSRefresh.RefreshCallback {

    /**
     * Tab container given by setTabContainer; it stays null until then, so each use below checks
     * it first.
     */
    public TabFragmentCallback scrollCallback;

    /**
     * When the current history entry equals this URL, Back is not handled inside the page.
     */
    public String baseUrl;

    /**
     * Name of a page JavaScript function stored by setRefreshFunction; when non-empty,
     * pull-to-refresh calls it instead of reloading.
     */
    public String refreshScript;

    public SwipeRefreshLayout swipeRefreshLayout;
    public LottieAnimationView progressAnimation;
    /**
     * Header height in pixels from setHeaderHeight; sets the web container's top margin and the
     * spinner's start position, and twice this value is reported before the page has loaded.
     */
    public int topOffset;

    public View rootView;

    @Override
    public boolean isImmersive()
    {
        // True keeps the content under the header and only shifts the refresh spinner; a false
        // override pads the browser wrapper instead.
        return true;
    }

    /**
     * 投递到消息队列后再执行父类的加载
     */
    @Override
    public void loadInBackground()
    {
        Runnable loadRunnable = new Runnable() {
            @Override
            public void run()
            {
                FeedH5Fragment.super.loadInBackground();
            }
        };
        // The parent's load runs on a later turn of the handler's message queue, after the current
        // call has returned.
        handler.post(loadRunnable);
    }


    @Override
    public View createContentView(LayoutInflater inflater)
    {
        // Kept in rootView because onViewCreated looks up the swipe layout and progress animation
        // from it, so this must run before onViewCreated.
        rootView = inflater.inflate(R.layout.pull_to_refresh_weblayout, null);
        return rootView;
    }

    /**
     * 不使用缓存加载过后恢复默认缓存模式
     */
    @Override
    public void restoreCacheMode()
    {
        // Only the no-cache mode is reset; any other cache mode is left as it is.
        if (webView.getSettings().getCacheMode() == WebSettings.LOAD_NO_CACHE) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    @Override
    public void onWebPageFinished()
    {
        super.onWebPageFinished();
        if (scrollCallback != null) {
            // After the page loads, reports twice the header height with the flag true;
            // onFragmentResume sends the same values while pageLoaded is still false.
            scrollCallback.switchFragment(this, topOffset * 2, true);
        }
    }


    @Override
    public void initJavascriptInterface(WebView webView)
    {
        super.initJavascriptInterface(webView);
        // The bridge gets this fragment as its refresh callback.
        jsBridge.addJsInterface(new JSRefresh(this), "JSRefresh");
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so onResult receives bundles; onResult re-reports the scroll
        // position and stops the spinner.
        setDataCallback(this);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refreshlayout);
        progressAnimation = rootView.findViewById(R.id.default_progress);
        Utility.initLottieView(getActivity(), progressAnimation);
        // A transparent background lets whatever lies behind the web view show through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setOnScrollChangedListener(new FixedWebView.OnScrollChangedCallback() {

            @Override
            public void onScrollChanged(WebView p1, int scrollX, int scrollY, int oldx, int oldy)
            {
                try {
                    int finalY = scrollY;
                    // When the reported Y is 0, the web view's computed offset is used instead;
                    // e.g. scrollY 0 with a computed offset of 300 reports 300.
                    if (finalY == 0 && webView != null) {
                        finalY = webView.computeVerticalScrollOffset();
                    }
                    if (scrollCallback != null) {
                        AbsTabContainerFragment.TabScrollListener l = scrollCallback.getTabContainer(FeedH5Fragment.this);
                        if (l != null) {
                            // Only the Y value is passed on; null and -1 fill the list-specific
                            // arguments.
                            l.onListScroll(null, finalY, -1, -1, FeedH5Fragment.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 粘性头部 调整刷新view的位置
        if (isImmersive()) {
            // Spinner moves from topOffset to 64dp below it; e.g. topOffset 100 px at a density
            // where 64dp is 192 px gives 100 to 292.
            swipeRefreshLayout.setProgressViewOffset(false, topOffset, Utility.dip2px(64.0F) + topOffset);
        } else {
            // Non-immersive layout pushes the whole browser wrapper down by the header height
            // instead.
            View webBroswerWrapper = ViewFinder.find(getView(), R.id.web_browser);
            if (webBroswerWrapper != null) {
                webBroswerWrapper.setPadding(0, topOffset, 0, 0);
            }
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                if (!TextUtils.isEmpty(refreshScript)) {
                    // Builds a javascript: call from the trimmed name; e.g. " reload " becomes
                    // javascript:reload().
                    webView.loadUrlSafely("javascript:" + refreshScript.trim() + "()");
                } else {
                    refreshPage();
                }
                // The spinner is hidden straight away, not when the script or reload finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setShowRefreshView(false);

    }


    /**
     * True only when there is history, the current entry is neither baseUrl nor an error page,
     * baseUrl lacks the fixed prefix, and, at index 1, the first two entries differ; e.g. history
     * [A, A] at index 1 returns false.
     */
    public boolean canGoBackInPage()
    {
        if (webView.canGoBack()) {
            WebBackForwardList backList = webView.copyBackForwardList();
            String currUrl = backList.getCurrentItem().getUrl();
            if (currUrl.equals(baseUrl) || currUrl.contains("/error.html") || currUrl.contains("/web_error.html")) {
                return false;
            } else {
                if (baseUrl != null && baseUrl.startsWith("http://wap.iciba.com/")) {
                    return false;
                } else {
                    if (backList.getCurrentIndex() == 1) {
                        String url = backList.getItemAtIndex(0).getOriginalUrl();
                        if (!TextUtils.isEmpty(url) && url.equals(backList.getItemAtIndex(1).getOriginalUrl())) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }
    }

    public void refreshPage()
    {
        WebBackForwardList backList = webView.copyBackForwardList();
        // With no history nothing has been loaded, so there is nothing to refresh.
        if (backList == null || backList.getSize() <= 0) {
            return;
        }
        String url = backList.getCurrentItem().getUrl();
        boolean isNetError = isErrorUrl(url);
        // An error page is retried with isErrorRetry set; otherwise the page reloads only when the
        // network is available, and does nothing offline.
        if (isNetError) {
            isErrorRetry = true;
            retry();
        } else {
            if (Utility.isNetworkAvailable(getActivity())) {
                if (webSettings != null) {
                    // The page reloads without the cache; restoreCacheMode later restores the
                    // default mode.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
                if (webView != null) {
                    // The URL is read again from the web view itself rather than from the history
                    // entry.
                    url = webView.getUrl();
                    if (!(url == null || url.length() == 0)) {
                        webView.postLoadUrl(url);
                    }
                }
            }
        }
    }

    /**
     * webview通知可见
     */
    public void notifyBrowserVisible()
    {
        if (webView != null) {
            String url = "javascript:browserVisibility()";
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    public boolean isErrorUrl(String url)
    {
        // Plain substring match on either error path; null or empty URLs count as not an error.
        return !TextUtils.isEmpty(url) && (url.contains("/error.html") || url.contains("/web_error.html"));
    }

    @Override
    public void onLogin()
    {
        reloadPage();
    }


    @Override
    public boolean onBackPress()
    {
        if (webView != null) {
            // True tells the caller Back was consumed by in-page navigation; false lets the host
            // handle it.
            if (canGoBackInPage() && webView != null) {
                webView.goBack();
                webView.invalidate();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void setTabContainer(AbsTabContainerFragment callback)
    {
        scrollCallback = callback;
    }

    @Override
    public int getScrolledY()
    {
        // Until pageLoaded is true, or without a web view, Integer.MAX_VALUE is returned instead
        // of a real offset; no computed-offset fallback is applied here.
        int scrollHeight = Integer.MAX_VALUE;
        if (pageLoaded) {

            if (webView != null) {
                scrollHeight = webView.getScrollY();
            }
        }
        return scrollHeight;
    }

    @Override
    public void onFragmentPause()
    {
        super.onFragmentPause();
        WebViewHelper.onPause(webView);
    }

    @Override
    public void onFragmentResume()
    {
        super.onFragmentResume();
        int y = 0;

        // Before load, reports twice topOffset with flag true; after load, the current Y with the
        // same zero fallback as the scroll listener and flag false.
        if (scrollCallback != null && !pageLoaded) {
            scrollCallback.switchFragment(this, topOffset * 2, true);
        } else if (scrollCallback != null) {
            if (webView != null) {
                y = webView.getScrollY();
                if (y == 0) {
                    y = webView.computeVerticalScrollOffset();
                }
                scrollCallback.switchFragment(this, y, false);
            }
        }
        WebViewHelper.onResume(webView);
    }


    @Override
    public void setRefreshFunction(String script)
    {
        refreshScript = script;
    }

    @Override
    public void onNativeViewChanged(String nativeView)
    {

    }

    @Override
    public void onLogout()
    {
        reloadPage();
    }

    @Override
    public void onAccountChanged()
    {
        reloadPage();
    }

    @Override
    public void doRefresh()
    {

    }

    public void refresh(String reason)
    {
        if (webView != null) {
            // Scrolls to the top first so the reloaded page starts at Y 0.
            webView.scrollTo(0, 0);
        }
        reloadPage();
    }

    @Override
    public void onResult(Bundle bundle)
    {
        if (scrollCallback != null) {
            // The bundle itself is not read; the current scroll position is re-sent, which is
            // Integer.MAX_VALUE before the page loads.
            scrollCallback.switchFragment(this, getScrolledY(), false);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onTabClickAgain(String tabId)
    {

    }

    @Override
    public void setHeaderHeight(int offset)
    {
        // Stored so later scroll reports and spinner setup use the new height.
        topOffset = offset;
        if (webContainer != null) {
            ViewGroup.LayoutParams params = webContainer.getLayoutParams();
            // Only margin-capable layout params get the top margin; other param types leave the
            // container where it is.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                int top = offset;
                marginParams.topMargin = top;
                webContainer.requestLayout();
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, offset, Utility.dip2px(64.0F) + offset);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // A failure in the JavaScript call is printed and does not interrupt the
                // visibility change.
                notifyBrowserVisible();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
