/*
 * Embeds a web page chosen by mGmType once a code is available. initData asks the view model for
 * the code. The mCode observer then appends that code as the Code query parameter to the URL for
 * mGmType and builds the web view. Inside that page, a load of any different URL is cancelled and
 * opened in a separate web activity titled as the audio or video library.
 */
package com.tencent.zx.academy.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.FragmentGmWebBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.GmWebVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.activity.webview.agent.AgentManager;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.res.view.webview.NestedScrollWebView;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class GmWebFragment extends BaseMvvmFragment<FragmentGmWebBinding, GmWebVM> {
    /**
     * The argument key matches the one the router injector reads into mGmType.
     */
    public static final  String GM_TYPE = "gmType";
    public int mGmType;
    private AgentManager mAgentManager;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_gm_web;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GmWebVM> onBindViewModel() {
        return GmWebVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initViewObservable() {
        mViewModel.mCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // The URL is looked up on every change, but an empty or null code returns before
                // anything is loaded.
                String url = API.getGuangMingWang(mGmType);
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // A base URL U and code 42 give U?Code=42, which is also kept as the page's own
                // URL for dealLoadUrl.
                String newUrl = url + "?Code=" + code;
                initAgentWeb(newUrl);
            }
        });
    }

    /**
     * Each non-empty code creates a new manager and web view inside llWebView. The url passed in
     * is captured by the client below as oldUrl.
     */
    private void initAgentWeb(String url) {
        mAgentManager = new AgentManager(this, mBinding.llWebView, getLifecycle());
        NestedScrollWebView webView = new NestedScrollWebView(getContext());
        mAgentManager.setWebView(webView);
        // Both overloads pass through dealLoadUrl, so the request-based and the string-based
        // callbacks behave alike.
        mAgentManager.useMiddlewareWebClient(new MiddlewareWebClientBase() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String newUrl = request.getUrl().toString();
                return dealLoadUrl(url, newUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                return dealLoadUrl( url,  newUrl);
            }
        });
        mAgentManager.loadUrl(url);
    }

    /**
     * Returning false lets the web view load the page itself, which happens only when newUrl
     * equals the first loaded URL. Any other link returns true, so this web view stays on its page
     * and GMWebActivity opens the link.
     */
    private boolean dealLoadUrl( String oldUrl, String newUrl) {
        if (TextUtils.equals(oldUrl, newUrl)){
            return false;
        }else {
            // mGmType 1 gives the audio library title; any other value, including the default 0,
            // gives the video library title.
            String title = mGmType == 1 ? getString(R.string.academy_audio_lib) : getString(R.string.academy_video_lib);
            Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
            postcard.withString("webViewUrl", newUrl);
            postcard.withString("webViewTitle", title);
            postcard.navigation();
            mAgentManager.canBack();
            return true;
        }
    }


    @Override
    public void initData() {
        // Starts the code request; the page is built only when mCode later changes to a non-empty
        // value.
        mViewModel.getGuangMingCode();
    }

}
