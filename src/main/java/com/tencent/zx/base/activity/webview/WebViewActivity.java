/*
 * Hosts a WebView through AgentManager and loads either an address passed in the intent or one
 * later delivered by WebViewVM.mLinkUrl; only the latter is checked against the web URL pattern
 * before loading. A WebChromeClient sends page titles to the toolbar and to webViewHtmlTitle,
 * handles full-screen custom views and file inputs, and confirms JavaScript alerts at once. Back
 * navigation from the toolbar and from the system key shares one rule, which reads isDate and
 * webViewHtmlTitle. File picks go out through a system chooser and come back in onActivityResult,
 * which hands the resolved file to whichever WebView callback is pending. An optional toolbar icon
 * opens a two-step delete flow for the collected item.
 */
package com.tencent.zx.base.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.activity.webview.agent.AgentManager;
import com.tencent.zx.base.databinding.ActivityWebviewBinding;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.UriUtils;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.io.File;

import androidx.lifecycle.ViewModelProvider;

/**
 * WebView容器页以及处理
 * 持有WebView以及提供一些WebView操作
 */
public class WebViewActivity extends BaseMvvmActivity<ActivityWebviewBinding, WebViewVM> {

    private static final String TAG = "WebViewActivity";
    /*需要加载的链接地址*/
    public String webViewUrl;
    /*页面标题，若url有h5页面title标签，并且该字段不为空则优先使用该自定义title*/
    public String webViewTitle;
    /**隐藏titlebar*/
    public boolean hiddenTitle;
    public boolean isSignIn;
    public boolean isCollect;
    public String id;//对应的藏品id

    /**
     * Holds the last non-empty address from the view model. It is kept even if it fails the URL
     * pattern, so reloadUrl can check it again.
     */
    private String url;

    private AgentManager mAgentManager;

    /**
     * Holds the pending multi-file callback from onShowFileChooser; it is cleared after each
     * delivery so a result goes out only once.
     */
    private ValueCallback<Uri[]> mFilePathCallbacks;

    /**
     * Holds the pending single-file callback from the openFileChooser overloads; it is cleared
     * after delivery.
     */
    private ValueCallback<Uri> mUploadMessage;


    @Override
    public int onBindLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<WebViewVM> onBindViewModel() {
        return WebViewVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    public int type = -1;//-1 不请求详情  0 博物馆详情  1 艺术详情

    @Override
    public boolean enableToolbar() {
        return !hiddenTitle;
    }

    @Override
    public void initData() {
        // Any type other than 0 or 1 requests nothing. The id may be null when no id extra was
        // passed.
        if (type == 0) {
            mViewModel.getMuseumDetail(id);
        } else if (type == 1) {
            mViewModel.getArtDetail(id);
        }

    }

    @Override
    public void initView() {
        getToolbar()
                .setContent(webViewTitle)
                .backListener(new WebViewActivity$1(this))
                .setCommonImageStyle();
        // Tapping the error text retries the last address from the view model, not webViewUrl.
        mBinding.tvUrlError.setOnClickListener(this::reloadUrl);

        if (isCollect) {
            getToolbar().setIconVisible(isCollect).setIconRes(R.mipmap.public_collect_delete_menu)
                    .iconListener(new WebViewActivity$2(this));
        }

        // A non-empty question_url extra replaces the injected webViewUrl before the checks and
        // the load below.
        String question_url = getIntent().getStringExtra("question_url");
        if (!TextUtils.isEmpty(question_url)) {
            webViewUrl = question_url;
        }

        // isDate turns on only when the address contains one of two fixed addresses, and it
        // enables the title-based exit rule in both back paths.
        if ((webViewUrl != null && webViewUrl.contains("https://reports.example/bi/?proc=1&action=viewer&hback=true&isInPreview=true&db=!8bfb!!4e66!!9886!!5bfc!!9a7e!!9a76!!8231!!2f!!5730!!65b9!!59d4!!5458!!2f!2!5730!!65b9!!7fa4!!53d1!!8a00!!60c5!!51b5!!7edf!!8ba1!.db")) ||
                (webViewUrl != null && webViewUrl.contains("https://reports.example/bi/?proc=1&action=viewer&hback=true&isInPreview=true&db=!8bfb!!4e66!!9886!!5bfc!!9a7e!!9a76!!8231!!2f!!5168!!56fd!!59d4!!5458!!2f!1!5168!!56fd!!7fa4!!53d1!!8a00!!60c5!!51b5!!7edf!!8ba1!.db"))
        ) {
            isDate = true;
        }
        // The chrome client is attached before the first load, so that load's title, alert and
        // file-chooser callbacks reach mWebChromeClient.
        mAgentManager = new AgentManager(WebViewActivity.this, mBinding.llWebView, getLifecycle())
                .showProgressDialog()
                .useMiddlewareWebChrome(mWebChromeClient);
        if (!TextUtils.isEmpty(webViewUrl)) {
            mAgentManager.loadUrl(webViewUrl);
        }
    }

    @Override
    public void initViewObservable() {
        // Each new mLinkUrl value is checked and loaded. This relies on mAgentManager already
        // having been created in initView.
        mViewModel.mLinkUrl.observe(this, this::loadUrlOrShowError);
    }

    //返回默认退出
    final void back() {
        // Leaves only when the agent manager reports that it cannot go back. It calls
        // super.onBackPressed because calling this class's override would re-enter back() and
        // recurse.
        if (!mAgentManager.canBack()) {
            SoftInputUtil.hideSoftInput(WebViewActivity.this, mBinding.llWebView);
            super.onBackPressed();
        }
    }

    private final String titleHtml1 = "1全国群发言情况统计";
    private final String titleHtml2 = "读书数据分析";
    private final String titleHtml3 = "2地方群发言情况统计";
    /**
     * Holds the title of the page now shown, updated in onReceivedTitle. It starts empty, so
     * getIsOneHtml returns false before any title arrives.
     */
    String webViewHtmlTitle = "";

    boolean isDate = false;

    /**
     * 标题是否为指定的统计页面之一
     */
    final boolean getIsOneHtml(String title) {
        if (title == null) return false;
        // Only an exact match counts, so a title with an added suffix or extra spaces does not
        // match.
        return title.equals(titleHtml1) || title.equals(titleHtml2) || title.equals(titleHtml3);
    }

    @Override
    public void onBackPressed() {

        // Example: with isDate true and the page title equal to titleHtml2, the activity finishes
        // even if the WebView has history; on any other title it goes to back().
        if (isDate) {
            if (getIsOneHtml(webViewHtmlTitle)) {
                finish();
            } else {
                back();
            }
        } else {
            back();
        }

    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            StatusBarUtils.setTranslateStateBar(WebViewActivity.this);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once and returning true means no dialog is shown and the page's alert
            // call returns immediately.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            // The title is stored for the back rule whether or not the toolbar shows it.
            webViewHtmlTitle = view.getTitle();

            super.onReceivedTitle(view, title);
            // The page title fills the toolbar only when no custom title was given and the title
            // bar is shown.
            if (TextUtils.isEmpty(webViewTitle) && !hiddenTitle) {
                getToolbar().setContent(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Entering a custom view, such as full-screen video, hides the status and navigation
            // bars; onHideCustomView restores the translucent status bar.
            hideSystemBar();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallbacks;
            openFileChooseProcess();
            // Returning true means this activity will answer through filePathCallbacks, which
            // setFilePathCallback does both when a file is picked and when the pick is cancelled.
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // The older overloads store a single-Uri callback instead, and setFilePathCallback
            // answers either kind.
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            openFileChooseProcess();
        }
    };

    private void hideSystemBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // 隐藏
            decorView.setSystemUiVisibility(View.GONE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 打开文件选择器
     */
    private void openFileChooseProcess() {
        // Any openable content of any MIME type is offered through a system chooser. The request
        // code is matched in onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 10086);
    }

    private void reloadUrl(View view) {
        // Does nothing until the view model has supplied an address and the agent manager exists.
        // An address that still fails the URL pattern leaves the error text visible.
        if (!TextUtils.isEmpty(url) && mAgentManager != null) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                mBinding.tvUrlError.setVisibility(View.GONE);
                mAgentManager.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the chooser's request code are handled. A cancelled pick passes nulls
        // so the pending callback still gets an answer.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                setFilePathCallback(data.getData(), Environment.getExternalStorageDirectory().toString() + data.getData().getPath());
            } else {
                setFilePathCallback(null, null);
            }
        }
    }

    private void setFilePathCallback(Uri path, String value) {
        if (mUploadMessage != null) {
            // The content Uri is resolved to a file path with UriUtils and wrapped again as a file
            // Uri before delivery.
            mUploadMessage.onReceiveValue(path == null ? null : Uri.fromFile(new File(UriUtils.getPath(this.getApplicationContext(), path))));
            mUploadMessage = null;
        }
        // The multi-file callback gets a one-element array when a file is picked and null
        // otherwise; null is how a WebView file request is cancelled.
        if (mFilePathCallbacks != null && path != null) {
            String filePath = UriUtils.getPath(this.getApplicationContext(),path);
            Uri uri = Uri.fromFile(new File(filePath));
            mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
        } else if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
        }
        // Cleared in every case so a later result cannot reach a request that is already answered.
        mFilePathCallbacks = null;
    }

    final void showDeletePopup(String id) {

        // Shows a bottom popup sized by a 0.8 screen-height factor and destroyed on dismiss, so
        // each call builds a fresh view.
        new BaseDialog(WebViewActivity.this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .asCustom(new BottomPopupView(this) {

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_bottom_dialog_delete;
                    }


                    @Override
                    public void onCreate() {
                        super.onCreate();
                        findViewById(R.id.tv_cancel).setOnClickListener(this::dismissPopup);
                        findViewById(R.id.tv_delete).setOnClickListener(this::showConfirmDialog);
                    }

                    /**
                     * 点击删除，弹出二次确认弹窗
                     */
                    private void showConfirmDialog(View view) {

                        // The bottom popup closes before the confirmation dialog appears, and only
                        // a confirm in that dialog triggers the delete.
                        dismiss();

                        CommonDialog dialog = new CommonDialog(getContext(), getString(R.string.public_confirm_delete_collect_info), v -> {
                            confirmDelete(id,v);
                        });

                        dialog.show();
                    }

                    /**
                     * 底部弹窗-取消
                     */
                    private void dismissPopup(View view) {
                        dismiss();
                    }

                    private void confirmDelete(String id, View v) {
                        // The delete goes to the view model with the id captured from
                        // showDeletePopup's argument.
                        mViewModel.deleteFavorites(id);
                    }

                }).show();
    }

    private void loadUrlOrShowError(String url) {
        // Example: an empty value raises the system error view; a value with spaces is stored and
        // shows the error text; a value matching Patterns.WEB_URL hides the error text and loads.
        if (TextUtils.isEmpty(url)) {
            mViewModel.postShowSystemErrViewEvent(true);
        } else {
            // Stored before validation so a tap on the error text can retry it through reloadUrl.
            this.url = url;
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                mBinding.tvUrlError.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvUrlError.setVisibility(View.GONE);
                mAgentManager.loadUrl(url);
            }
        }
    }
}
