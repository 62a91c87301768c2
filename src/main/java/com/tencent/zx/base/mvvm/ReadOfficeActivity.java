/*
 * Shows an office document in an embedded file viewer. The document comes from a direct url extra,
 * from a local file (type 9), or from a detail request whose url the view model later publishes.
 * Every path runs setFilePath, then the storage permission request, then displayOrDownload, which
 * shows the local copy if mFilePath exists and otherwise downloads it to that path and then shows
 * it. Before display, TbsManager checks that the viewer core can load. If it cannot, the core's
 * download and install progress drives mDownloadDialog on the UI thread, and failure falls back to
 * opening the file with the system. mFileDir, mFileName and mFilePath are shared by these steps
 * and are filled by setFilePath before any display or download.
 */
package com.tencent.zx.base.mvvm;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.BR;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.ActivityReadOfficeBinding;
import com.tencent.zx.base.manager.TbsManager;
import com.tencent.zx.base.mvvm.factory.BaseViewModelFactory;
import com.tencent.zx.base.mvvm.viewmodel.ReadOfficeVM;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.X5CoreDownloadDialog;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;

import com.lxj.xpopup.interfaces.SimpleCallback;
import androidx.lifecycle.ViewModelProvider;

public class ReadOfficeActivity extends BaseMvvmActivity<ActivityReadOfficeBinding, ReadOfficeVM> {

    /**
     * Remote address of the document, taken from the intent or later from the view model's url; it
     * is used both to download and to derive a file name.
     */
    public String url;

    /**
     * Chooses the document source in initData when url is empty: 1, 3 and 5 to 11 are handled, and
     * any other value starts nothing.
     */
    public int mOfficeType;

    public String mRequestId;

    public String mFileDir;

    public String mFileName;

    public String mTitleName;


    /**
     * mFileDir joined directly with mFileName, so the directory must already end with a separator;
     * "/dl/" plus "a.docx" gives "/dl/a.docx".
     */
    private String mFilePath;

    /**
     * Created in initView and set to null in onDestroy, which is why every listener method checks
     * it for null first.
     */
    private X5CoreDownloadDialog mDownloadDialog;

    @Override
    public int onBindLayout() {
        return R.layout.activity_read_office;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadOfficeVM> onBindViewModel() {
        return ReadOfficeVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return BaseViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // A non-empty url takes priority over mOfficeType, so the file is resolved and fetched at
        // once without a detail request.
        if(!TextUtils.isEmpty(url)){
            setFilePath();
            checkStoragePermission();
            return;
        }
        // These branches only start a request; nothing is shown until the view model's url changes
        // and onUrlChanged continues the flow.
        if(mOfficeType == 1){
            mViewModel.getReadingGuideDetail(mRequestId);

        }else if(mOfficeType == 3){
            mViewModel.getAcademyNoticeDetail(mRequestId);

        }else if(mOfficeType == 5){
            mViewModel.getReferInfoDetail(mRequestId);

        }else if(mOfficeType == 6){
            mViewModel.getGuideDetail(mRequestId);

        }else if(mOfficeType == 7){
            mViewModel.getSpeakingDetail(mRequestId);

        }else if(mOfficeType == 9){
            // Type 9 resolves the path from the intent's directory and name and rejects non-office
            // files before asking for any permission.
            setFilePath();
            if(!FileUtil.isOfficeFile(mFilePath)) {
                ToastUtil.showToast("暂不支持的文件类型！");
                finish();
                return;
            }
            checkStoragePermission();

        }
        else if(mOfficeType == 8){
            mViewModel.getFileDetail(mRequestId);

        }else if(mOfficeType == 10){
            mViewModel.getMusemDetail(mRequestId);

        }else if(mOfficeType == 11){
            mViewModel.getArtDetail(mRequestId);

        }
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        // An empty or null title falls back to the fixed "view file" caption; setFilePath replaces
        // it with the file name when it runs afterwards.
        if (TextUtils.isEmpty(mTitleName)) {
            toolbar.setContent("查看文件").setSeparateVisible(true);
        }else{
            toolbar.setContent(mTitleName).setSeparateVisible(true);
        }

    }

    @Override
    public void initView() {
        mDownloadDialog = new X5CoreDownloadDialog(this);
        mDownloadDialog.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // Every dismissal of the dialog, including those in the listener below and in
                // onDestroy, calls TbsManager.onDestroy.
                TbsManager.getInstance().onDestroy();
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Each new url value from the view model restarts the resolve, permission and display
        // chain.
        mViewModel.getUrl().observe(this, this::onUrlChanged);
    }

    private void onUrlChanged(String url) {
        this.url = mViewModel.getUrl().getValue();
        // The name and path come from this url unless the intent already supplied them.
        setFilePath();
        checkStoragePermission();
    }

    /**
     * 检查权限
     */
    @PermissionTrace(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void checkStoragePermission() {
        // displayOrDownload runs only as the granted callback, so nothing is shown or downloaded
        // until WRITE_EXTERNAL_STORAGE is granted.
        PermissionHelper.with(this)
                .requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                        "",
                        () -> displayOrDownload());
    }


    /**
     * 显示或下载
     */
    private void displayOrDownload(){
        // 已下载、显示文件
        if (displayFromFile()) {
            return;
        }
        // 下载文件
        downFile();
    }

    /**
     * 判断文件是否存在，并显示
     *
     * @return 文件是否存在
     */
    private boolean displayFromFile() {
        // File existence alone decides the return value, so a file already on disk is never
        // downloaded again, even while the viewer core is still unavailable.
        File file = new File(mFilePath);
        if (file.exists()) {
            // A false result means the core cannot load yet; the listener then drives the dialog,
            // and onInstallFinish calls displayFromFile again to retry.
            if(TbsManager.getInstance().isCanLoadX5(getContext(), new TbsManager.TbsDownloadListener() {

                private void startInstallation() {
                    if (mDownloadDialog != null)
                        mDownloadDialog.startInstall();
                }

                private void showDownloadDialog() {
                    if (mDownloadDialog != null)
                        mDownloadDialog.show();
                }

                // If the core download fails, the dialog is dismissed and the local file is opened
                // with whatever system app handles it.
                private void showDownloadFailure(File file) {
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismiss();
                    ToastUtil.showToast(getString(R.string.public_x5_download_fail));
                    // 使用系统打开文件
                    FileUtil.openFileByPath(
                            BaseApplication.getInstance(),
                            file.getAbsolutePath());
                }

                private void showInstallFailure(File file) {
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismiss();
                    ToastUtil.showToast(getString(R.string.public_x5_install_fail));
                    // 使用系统打开文件
                    FileUtil.openFileByPath(
                            BaseApplication.getInstance(),
                            file.getAbsolutePath());
                }

                private void updateDownloadProgress(int progress) {
                    if (mDownloadDialog != null)
                        mDownloadDialog.setProgress(progress);
                }

                private void retryDisplayFromFile() {
                    if (mDownloadDialog != null)
                        mDownloadDialog.dismiss();
                    // If the core still cannot load, this call registers a new listener and the
                    // same download and install cycle repeats.
                    displayFromFile();
                }

                @Override
                public void onStartDownload() {
                    // The callbacks hop to the UI thread because they touch the dialog and views.
                    runOnUiThread(() -> showDownloadDialog());
                }

                @Override
                public void onDownloadProgress(int progress) {
                    runOnUiThread(() -> updateDownloadProgress(progress));
                }

                @Override
                public void onDownloadSuccess() {
                    runOnUiThread(() -> startInstallation());
                }

                @Override
                public void onDownloadFail() {
                    runOnUiThread(() -> showDownloadFailure(file));
                }

                @Override
                public void onInstallFinish() {
                    runOnUiThread(() -> retryDisplayFromFile());
                }

                @Override
                public void onInstallFail() {
                    runOnUiThread(() -> showInstallFailure(file));
                }

                @Override
                public void onCancelDownload() {
                    // 使用系统打开文件
                    FileUtil.openFileByPath(
                            BaseApplication.getInstance(),
                            file.getAbsolutePath());
                }
            })){
                // Reached only when the core is ready; the viewer is made visible before it is
                // given the local file.
                mBinding.viewTbsFile.setVisibility(View.VISIBLE);
                mBinding.viewTbsFile.displayFile(file, this);
            }
            return true;
        }
        return false;
    }

    /**
     * 下载文件
     */
    private void downFile() {
        // A loading view covers the whole download, and both the success and failure handlers hide
        // it again.
        mViewModel.postShowTransLoadingViewEvent(true);
        // Saves to the same mFileDir and mFileName that setFilePath joined into mFilePath, so
        // displayFromFile finds the finished file.
        DownloadFileUtil.get().download(url, mFileDir, mFileName, new DownloadFileUtil.OnDownloadListener() {

            private void handleDownloadSuccess() {
                mViewModel.postShowTransLoadingViewEvent(false);
                displayFromFile();
            }

            private void handleDownloadFailure() {
                ToastUtil.showToast(getString(R.string.public_file_download_failure));
                // Removes any partly written file so a later displayFromFile does not find it and
                // try to show an incomplete document.
                String path = mFileDir + mFileName;
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                mViewModel.postShowTransLoadingViewEvent(false);
            }

            // Start and progress events are ignored; the loading view is the only feedback during
            // the download.
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess() {
                runOnUiThread(() -> handleDownloadSuccess());
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(() -> handleDownloadFailure());
            }
        });
    }

    /**
     * 根据参数初始化地址
     */
    private void setFilePath() {
        // A missing directory defaults to the download path from FileUtil; values already given by
        // the intent are kept.
        if (TextUtils.isEmpty(mFileDir)) mFileDir = FileUtil.getDownLoadPath();
        if (TextUtils.isEmpty(mFileName)) {
            // The name comes from the intent extra first, then from the view model's mFileName,
            // and last from the url; each choice goes through baseName.
            if(mViewModel.mFileName !=null && !TextUtils.isEmpty((mViewModel.mFileName.get()))){
                mFileName = baseName(mViewModel.mFileName.get());
            }else {
                mFileName = baseName(DownloadFileUtil.getNameFromUrl(url));
            }
        }
        mFilePath = mFileDir.concat(mFileName);
        getToolbar().setContent(mFileName).setSeparateVisible(true);
    }

    /**
     * Keeps only the last path segment, treating backslashes as slashes, so "a\\b/../c.doc"
     * becomes "c.doc" and the file always lands directly in mFileDir; "." and ".." become empty,
     * and null stays null.
     */
    private static String baseName(String name) {
        if (name == null) return null;
        String base = new File(name.replace('\\', '/')).getName();
        if (".".equals(base) || "..".equals(base)) return "";
        return base;
    }


    @Override
    public void onDestroy() {
        // Teardown order is: stop the viewer, cancel the DownloadFileUtil download, then dismiss
        // and drop the dialog, whose dismiss callback also calls TbsManager.onDestroy.
        mBinding.viewTbsFile.onStopDisplay();
        DownloadFileUtil.get().cancelDownload();
        if (mDownloadDialog != null) {
            if (mDownloadDialog.isShowing()) {
                mDownloadDialog.dismiss();
            }
            mDownloadDialog = null;
        }

        super.onDestroy();
        // After super.onDestroy, the requested orientation is set to follow the activity behind
        // this one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }
}
