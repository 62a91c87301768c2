/*
 * Shows the books video web page in a web view and puts the stored token and font-size ratio into
 * the page URL. The page can call back into this activity through the JavaScript object registered
 * in initView, and setNavigation uses this to change the toolbar title. Back navigation, from the
 * toolbar button or the system back key, goes to the agent manager first. The activity closes only
 * when canBack() returns false.
 */
package com.tencent.zx.me.ui.activity;

import android.webkit.JavascriptInterface;

import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.activity.webview.agent.AgentManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.FileDownloadDialog;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityChatHistoryBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.HistoryViewModel;

import androidx.lifecycle.ViewModelProvider;

public class BooksVideoViewActivity extends BaseMvvmActivity<ActivityChatHistoryBinding, HistoryViewModel> {

    /**
     * Set in initToolbar so that setNavigation can change the title later. It stays null until
     * initToolbar has run.
     */
    private CustomToolbar toolbar;
    private static final String JS_OBJECT = "zxandroid";
    private static final String AUDIO_PLAY_METHOD = "zxapp.mediaPlayPause";
    private static final int START_DOWNLOAD = 1;
    private static final int DOWNLOADING = 2;
    private static final int DOWNLOAD_FAILURE = 3;
    private static final int DOWNLOAD_FINISH = 4;
    /**
     * Built once, when the class loads, from the download directory plus a web subfolder.
     */
    private static final String FILE_PATH = FileUtil.getDownLoadPath() + "web/";
    private FileDownloadDialog mDialog;


    private void setToolbarContent(String content) {
        toolbar.setCommonImageStyle().setContent(content);
    }


    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        this.toolbar = toolbar;
        toolbar.setCommonImageStyle().setContent(getString(R.string.me_books_video));
        // The listener reads mAgentManager when clicked, which works only once initView has
        // assigned it.
        toolbar.backListener(new BooksVideoViewActivity$1(this));

    }

    /**
     * Package-private so that BooksVideoViewActivity$1 can call canBack on it. It is assigned in
     * initView.
     */
    AgentManager mAgentManager;
    @Override
    public void initView() {
        super.initView();
        String token = (String) SPUtils.get(getContext(), "token", "");
        // Falls back to 1.92 when no ratio is stored, and is sent to the page as the ratio query
        // parameter.
        float fontSizeRatio = (float) SPUtils.get(this, "font_size_proportion", 1.92f);
        mAgentManager = new AgentManager(this, mBinding.wvWebview, this.getLifecycle()).showProgressDialog();
        mAgentManager.loadUrl("https://portal.example/dushu/h5/books-video.html" + "?&token=" + token + "&ratio=" + fontSizeRatio + "#/");
        // Logs the same URL with the token masked.
        KLog.i("CHAT_HISTORY", "https://portal.example/dushu/h5/books-video.html" + "?&token=***" + "&ratio=" + fontSizeRatio + "#/");
        // Exposes this activity's @JavascriptInterface methods to the page under the name
        // zxandroid.
        mAgentManager.addJavaObject(JS_OBJECT, this);
        mDialog = new FileDownloadDialog(this);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the toolbar button, but calls super.onBackPressed instead of
        // finish.
        if (!mAgentManager.canBack()) {
            SoftInputUtil.hideSoftInput(this, mBinding.wvWebview);
            super.onBackPressed();
        }

    }

    @Override
    public int onBindLayout() {
        return com.tencent.zx.me.R.layout.activity_chat_history;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<HistoryViewModel> onBindViewModel() {
        return HistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @JavascriptInterface
    public void setNavigation(String info) {
        // JavaScript interface calls arrive on a WebView background thread, so the toolbar update
        // is posted to the UI thread.
        runOnUiThread(() -> setToolbarContent(info));
    }

    /**
     * PicInfo, VideoInfo and FileInfo are plain field holders for JSON shapes the page may send.
     */
    public class PicInfo {
        public String url;
    }


    public class VideoInfo {
        public String videoUrl;
        public String videoCover;
        public int videoSecond;
    }

    public class FileInfo {
        public String fileName;
        public String url;
    }


}
