/*
 * Shows the chat history web page in a web view and lets that page open files, images and videos
 * through methods exposed to JavaScript. A file request opens a copy already in FILE_PATH, or
 * starts a download. Download callbacks become messages to a main-thread Handler that drives the
 * download dialog and opens or deletes the file at the end. Images open in a photo viewer and
 * videos open through an ARouter route. Back navigation goes to the agent manager first, and
 * onStop asks the page to run its play/pause function.
 */
package com.tencent.zx.me.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.activity.webview.agent.AgentManager;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.FileDownloadDialog;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityChatHistoryBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.HistoryViewModel;

import java.io.File;
import java.io.IOException;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class ChatHistoryActivity extends BaseMvvmActivity<ActivityChatHistoryBinding, HistoryViewModel> {

    private static final String JS_OBJECT = "zxandroid";
    private static final String AUDIO_PLAY_METHOD = "zxapp.mediaPlayPause";
    /**
     * These are message codes for mHandler. Each download callback sends one of them, with its
     * payload in obj.
     */
    private static final int START_DOWNLOAD = 1;
    private static final int DOWNLOADING = 2;
    private static final int DOWNLOAD_FAILURE = 3;
    private static final int DOWNLOAD_FINISH = 4;
    /**
     * Built once, when the class loads. File names are appended to it directly, with no separator
     * added between them.
     */
    private static final String FILE_PATH = FileUtil.getDownLoadPath() + "web/";
    private FileDownloadDialog mDialog;

    /**
     * Bound to the main looper, so dialog updates sent from download callbacks on other threads
     * run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Posted Runnables such as mDialog::show run inside super, and their what is 0, which
            // matches no case below.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case START_DOWNLOAD:
                    mDialog.setDesc(getString(R.string.start_download));
                    break;
                case DOWNLOADING:
                    // obj holds the boxed Integer progress that onDownloading put there.
                    int per = (int) msg.obj;
                    mDialog.setProgress(per);
                    break;
                case DOWNLOAD_FAILURE:
                    mDialog.setDesc(getString(R.string.down_err));
                    String errFileName = (String) msg.obj;
                    // The partial file is deleted only when its name resolves inside FILE_PATH. A
                    // name such as ../x resolves outside, gets null, and is left alone.
                    File f = resolveInDownloadFolder(errFileName);
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                    mDialog.dismiss();
                    break;
                case DOWNLOAD_FINISH:
                    mDialog.dismiss();
                    String fileName = (String) msg.obj;
                    // Opens FILE_PATH plus the last URL segment, which is the same path
                    // openFileDownload checks before it downloads.
                    FileUtil.openFileByPath(ChatHistoryActivity.this, FILE_PATH + fileName);
                    break;
            }
        }
    };

    private void showPrepareDownloadDesc() {
        mDialog.setDesc(getString(R.string.me_prepare_down_file));
    }

    /**
     * Returns the canonical file for name under FILE_PATH. It returns null when name is null, when
     * canonicalisation throws, or when the result is not strictly inside the folder.
     */
    private static File resolveInDownloadFolder(String name) {
        if (name == null) {
            return null;
        }
        try {
            File base = new File(FILE_PATH).getCanonicalFile();
            File target = new File(FILE_PATH + name).getCanonicalFile();
            // The added separator rejects the folder itself and sibling folders that only share a
            // prefix. For example, .../web2/x does not start with .../web/ and is rejected.
            if (target.getPath().startsWith(base.getPath() + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }



    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setCommonImageStyle().setContent(getString(R.string.me_group_search));
        // The listener reads mAgentManager when it is clicked, which works only once initView has
        // assigned it.
        toolbar.backListener(new ChatHistoryActivity$2(this));
    }

     /**
      * Package-private so that ChatHistoryActivity$2 can call canBack on it. It is assigned in
      * initView.
      */
     AgentManager mAgentManager;
    @Override
    public void initView() {
        super.initView();
        String token = (String) SPUtils.get(getContext(), "token", "");
        // Falls back to 1.92 when no ratio is stored.
        float fontSizeRatio = (float) SPUtils.get(this, "font_size_proportion", 1.92f);
        mAgentManager = new AgentManager(this, mBinding.wvWebview, this.getLifecycle()).showProgressDialog();
        // The token and ratio go in the query string, and the fragment selects the page's
        // conv-list view.
        mAgentManager.loadUrl("https://portal.example/dushu/h5/data.html"+"?&token=" + token + "&ratio=" + fontSizeRatio + "#/conv-list");
        // Logs the same URL with the token masked.
        KLog.i("CHAT_HISTORY", "https://portal.example/dushu/h5/data.html"+"?&token=***" + "&ratio=" + fontSizeRatio + "#/conv-list");
        // Registers this activity under zxandroid so the page can call the @JavascriptInterface
        // methods below.
        mAgentManager.addJavaObject(JS_OBJECT, this);
        // One dialog instance serves every download request the page makes.
        mDialog = new FileDownloadDialog(this);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onBackPressed() {
        // Closes the screen only when canBack() returns false. Otherwise the agent manager handles
        // the back press.
        if(!mAgentManager.canBack()){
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

    @Override
    public void onStop() {
        super.onStop();
        // Calls the page's zxapp.mediaPlayPause function whenever the activity stops.
        mAgentManager.quickCallJs(AUDIO_PLAY_METHOD);
    }

    @JavascriptInterface
    public void openFileDownload(String json) {
        if (TextUtils.isEmpty(json)) {
            ToastUtil.toastShortMessage(getString(R.string.me_file_not_exist));
            return;
        }
        // The JSON must contain a url, because fileInfo.url is split on the next line.
        FileInfo fileInfo = JsonUtils.deserialize(json, FileInfo.class);
        // The local file name is the last path segment of the url. For a/b/c.pdf it is c.pdf.
        String[] fileStr = fileInfo.url.split("\\/");
        // split drops trailing empty strings, so a url made only of slashes gives an empty array
        // and reaches the else branch.
        if (fileStr.length > 0) {
            File f = new File(FILE_PATH+fileStr[fileStr.length-1]);
            // An existing local copy opens at once, with no new download.
            if (f.exists()) {
                FileUtil.openFileByPath(this, f.getAbsolutePath());
            } else {
                // This method runs on a WebView background thread, so showing the dialog and
                // setting its text are posted to the main-thread handler.
                mHandler.post(mDialog::show);
                // Dismissing the dialog cancels the download in progress.
                mDialog.setDissmissListener(() -> DownloadFileUtil.get().cancelDownload());
                mHandler.post(this::showPrepareDownloadDesc);
                // API.getFileUrl turns the page-supplied url into the download address, and
                // FILE_PATH is the target folder.
                DownloadFileUtil.get().download(API.getFileUrl(fileInfo.url), FILE_PATH, new DownloadFileUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        mHandler.sendEmptyMessage(START_DOWNLOAD);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        Message message = Message.obtain();
                        // The last segment travels with the message so the handler can open or
                        // delete the matching file.
                        message.obj = fileStr[fileStr.length - 1];
                        message.what = DOWNLOAD_FINISH;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onDownloadFailed() {
                        Message message = Message.obtain();
                        message.obj = fileStr[fileStr.length - 1];
                        message.what = DOWNLOAD_FAILURE;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Message message = Message.obtain();
                        message.what = DOWNLOADING;
                        // Autoboxed to Integer here, and the handler casts it back to int.
                        message.obj = progress;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            ToastUtil.toastShortMessage(getString(R.string.me_file_not_exist));
        }
    }

    @JavascriptInterface
    public void openImagePreview(String json) {
        if (TextUtils.isEmpty(json)) {
            ToastUtil.toastShortMessage(getString(R.string.me_image_not_exist));
            return;
        }

        // The url is passed through API.getFileUrl before it goes to the viewer as
        // image_preview_path.
        PicInfo info = JsonUtils.deserialize(json, PicInfo.class);
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_preview_path", API.getFileUrl(info.url));
        intent.putExtra("is_origin_image", true);
        startActivity(intent);
    }

    @JavascriptInterface
    public void openVideoPlayer(String json) {
        // Of the fields, only videoUrl is used, and it opens the /common/VideoPlayActivity route
        // in full screen.
        VideoInfo info = JsonUtils.deserialize(json, VideoInfo.class);
        ARouter.getInstance()
                .build("/common/VideoPlayActivity")
                .withString("url", info.videoUrl)
                .withBoolean("isFullScreen", true)
                .navigation();
    }

    /**
     * PicInfo, VideoInfo and FileInfo are the target shapes for the JSON that the page passes to
     * the interface methods above.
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
