/*
 * Shows a centred popup describing a new app version and gets the package either through the app
 * market or through an `UpdateManager` download. There are two paths. The normal path dismisses
 * the popup at once and downloads in the background through `listenerAdapter`. The forced path
 * keeps the popup open and shows progress through `forceListenerAdapter`. Before each download the
 * expected MD5 is saved under "update_apk_md5", and `doneApk` reads it back to check the finished
 * file before handing it to `ApkInstaller`. `onDestory` cancels a running task and clears
 * `mContext`, so the callbacks fall back to a toast and exit when the context is gone.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.api.dto.me.VersionInfoBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.util.CacheUtil;
import com.tencent.zx.base.util.MarkUtils;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.io.File;

import unnamed.ApkInstaller;
import unnamed.DownloadListenerAdapter;
import unnamed.FileUtilsHelper;
import unnamed.NotificationConfig;
import unnamed.ProviderConstants;
import unnamed.UpdateCleaner;
import unnamed.UpdateManager;

public class UpdateDialog extends BaseDialog {

    /**
     * Resource id handed to every `UpdateManager` this dialog creates, through `setSmallIcon`.
     */
    private int mSmallIconResId;

    /**
     * Needed to build the retry `CommonDialog` in the forced path. It is cleared in `onDestory`,
     * which is why those paths check it for null first.
     */
    private Context mContext;

    /**
     * Package URL taken from the `VersionInfoBean`; both `update` and `updateForce` download from
     * it.
     */
    private String mUploadUrl;

    /**
     * Replaced by each `update`/`updateForce` call; `onDestory` only cancels whichever instance
     * was created last.
     */
    private UpdateManager mDownloadManager;

    /**
     * Bound in the popup's `onCreate`, and written by `forceListenerAdapter.downloading`, so
     * progress shows only once the popup has been created.
     */
    private TextView tvProgress;

    private NumberProgressBar mProgressBar;

    public UpdateDialog(Context context, VersionInfoBean vb, int smallIconResId, PopupWindow.OnDismissListener dismissListener) {
        super(context);
        // With a null context or version bean the constructor returns before `asCustom`, so no
        // content is attached and every field keeps its default.
        if (context == null || vb == null) {
            return;
        }
        mContext = context;
        mUploadUrl = vb.getPackageUrl();
        mSmallIconResId = smallIconResId;
        // The popup is 80% of the screen width and ignores both outside taps and the back key, so
        // the user has to press one of its buttons.
        setScreenWidthAspect(context, 0.8f)
                .hasShadowBg(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .asCustom(new CenterPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_update;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        TextView tvVersion = findViewById(R.id.tv_version);//版本号
                        TextView tvContent = findViewById(R.id.tv_content);//更新内容
                        TextView tvSize = findViewById(R.id.tv_size);//更新包大小
                        TextView btnCancel = findViewById(R.id.btn_cancel);//取消
                        TextView btnUpdate = findViewById(R.id.btn_update);//更新
                        TextView btnUpdateForce = findViewById(R.id.btn_update_force);//强制更新
                        LinearLayout llBottom = findViewById(R.id.ll_bottom);
                        LinearLayout llProgress = findViewById(R.id.ll_progress);
                        tvProgress = findViewById(R.id.tv_progress);
                        mProgressBar = findViewById(R.id.progress);
                        mProgressBar.setReachedBarHeight(DisplayUtil.dip2px(5f));
                        mProgressBar.setUnreachedBarHeight(DisplayUtil.dip2px(5f));

                        tvVersion.setText("版本号：" + vb.getVersionNo());
                        tvSize.setText("新版本大小：" + vb.getPackageSize());
                        tvContent.setText(vb.getVersionIntro());
                        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // Only the value 1 counts as forced: the cancel/update row is hidden and
                        // just the force button shows. Any other value shows the normal row.
                        if (vb.getForcedUpdate() == 1) {
                            //强制更新
                            llBottom.setVisibility(GONE);
                            btnUpdateForce.setVisibility(VISIBLE);
                        } else {
                            //普通更新
                            llBottom.setVisibility(VISIBLE);
                            btnUpdateForce.setVisibility(GONE);
                        }
                        btnCancel.setOnClickListener(v -> dismiss());
                        // Whether it goes to the market or starts a background download, the popup
                        // is dismissed right away, so this path never shows the progress row.
                        btnUpdate.setOnClickListener(v -> {
                            if (MarkUtils.isSupportMarket(context)) {
                                //跳转市场
                                MarkUtils.jumpMarketDetailActivity(context);
                            } else {
                                UpdateDialog.this.update(context, vb.getVersionMd5());
                            }
                            dismiss();
                        });
                        // The popup is not dismissed here. In the download branch the force button
                        // is swapped for the progress row, so the user can't start a second
                        // download.
                        btnUpdateForce.setOnClickListener(v -> {
                            if (MarkUtils.isSupportMarket(context)) {
                                //跳转市场
                                MarkUtils.jumpMarketDetailActivity(context);
                            } else {
                                UpdateDialog.this.updateForce(context, vb.getVersionMd5());
                                btnUpdateForce.setVisibility(GONE);
                                llProgress.setVisibility(VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // The caller's listener is told only when `forcedUpdate` is exactly 0, so
                        // a forced update never hands control back through it.
                        if (vb.getForcedUpdate() == 0 && dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                });
    }

    /**
     * Normal-path listener; it only reacts to completion and checks the file with `isForced`
     * false.
     */
    private DownloadListenerAdapter listenerAdapter = new DownloadListenerAdapter() {
        @Override
        public void done(File apk) {
            super.done(apk);
            doneApk(apk, false);
        }
    };

    private DownloadListenerAdapter forceListenerAdapter = new DownloadListenerAdapter() {

        @Override
        public void downloading(int max, int progress) {
            // Converts bytes to a percentage in doubles before the cast; for example max 2000 and
            // progress 500 give 500 / 2000 × 100 = 25.
            double curr = progress;
            double total = max;
            mProgressBar.setMax(100);
            mProgressBar.setProgress((int) (curr / total * 100));
            tvProgress.setText(CacheUtil.getFormatSize(curr) + "/" + CacheUtil.getFormatSize(total));
        }

        @Override
        public void done(File apk) {
            super.done(apk);
            doneApk(apk, true);
        }

        @Override
        public void error(Exception e) {
            super.error(e);
            if (mContext == null) {
                ToastUtil.showToast("安装异常，请重试！");
                dismiss();
                exitApp();
                return;
            }
            CommonDialog commonDialog = new CommonDialog(mContext, "提示", "下载出现异常，请重新下载！",
                    v -> {
                        dismissAndExit(v);
                    }, v -> {
                        String md5 = (String) SPUtils.get(mContext, "update_apk_md5", "");
                        retryForceUpdate(md5, v);
                    });
            commonDialog.show();
        }
    };

    /**
     * Used by both forced-path error dialogs as the "exit" choice.
     */
    private void dismissAndExit(View v) {
        dismiss();
        exitApp();
    }

    /**
     * Restarts the forced download from the same URL. `updateForce` writes this MD5 back to
     * "update_apk_md5" before starting.
     */
    private void retryForceUpdate(String md5, View v) {
        updateForce(mContext, md5);
    }

    /**
     * 下载完成
     */
    private void doneApk(File apk, boolean isForced) {
        //判断apk是否完整
        String md5 = FileUtilsHelper.computeMd5(apk);
        // The application context is needed both to read the stored MD5 and to install; without it
        // the install is given up, and a forced update also exits the app.
        BaseApplication application = BaseApplication.getInstance();
        if (application == null) {
            ToastUtil.showToast("安装异常，请重试！");
            if (isForced) {
                dismiss();
                exitApp();
            }
            return;
        }
        String apkMd5 = (String) SPUtils.get(application, "update_apk_md5", "");
        // An empty stored MD5 skips the check and goes straight to install. A mismatch blocks
        // installing: the forced path offers retry or exit, while the normal path only shows a
        // toast.
        if (!TextUtils.isEmpty(apkMd5) && !md5.equalsIgnoreCase(apkMd5)) {
            if (isForced) {
                // Forced mismatch: with no context it toasts and exits. Otherwise it clears the
                // update cache before offering retry or exit.
                if (mContext == null) {
                    ToastUtil.showToast("安装异常，请重试！");
                    dismiss();
                    exitApp();
                    return;
                }
                //如果是强制更新，点击确认需要退出app
                UpdateCleaner.clearCache(mContext);
                //弹出重新下载dialog
                CommonDialog commonDialog = new CommonDialog(mContext, "提示", "下载的apk文件缺失，请重新下载！",
                        v -> {
                            dismissAndExit(v);
                        }, v -> {
                            retryForceUpdate(apkMd5, v);
                        });
                commonDialog.show();
            } else {
                ToastUtil.showToast("下载的apk文件缺失，请重新下载！");
            }
        } else {
            // Installs through `ProviderConstants.AUTHORITY` using the application context. Only
            // the forced path still has the popup open, so only it dismisses here.
            ApkInstaller.install(application, ProviderConstants.AUTHORITY, apk);
            if (isForced) {
                dismiss();
            }
        }
    }

    /**
     * Finishes every tracked activity, then ends the process with `System.exit(0)`.
     */
    private void exitApp() {
        ActivityManager.getInstance().finishAllActivity();
        System.exit(0);
    }

    /**
     * Runs on destroy; any download callbacks arriving afterwards see a null `mContext` and take
     * their fallback branches.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (mDownloadManager != null) {
            if (mDownloadManager.getTask().isRunning()) {
                mDownloadManager.cancel();
            }
            mDownloadManager = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * Normal download with sound enabled, reported through `listenerAdapter`. The MD5 is stored
     * even when empty, clearing any older value, so `doneApk` always compares against the current
     * download's hash or skips the check.
     */
    public void update(Context context, String versionMd5) {
        NotificationConfig config = new NotificationConfig()
                .setBadgeEnabled(true)
                .setShowBadge(false)//设置通知横幅是否可见
                .setPlaySound(true)
                .setLockscreenVisible(false)
                .addAction(listenerAdapter);
        mDownloadManager = UpdateManager.create(context);
        mDownloadManager.setConfig(config);
        mDownloadManager.setFileName("qgzxdsznpt.apk");
        mDownloadManager.setUrl(mUploadUrl);
        mDownloadManager.setSmallIcon(mSmallIconResId);
        if (!TextUtils.isEmpty(versionMd5)) {
            SPUtils.put(context, "update_apk_md5", versionMd5);
            mDownloadManager.setMd5(versionMd5);
        } else {
            SPUtils.put(context, "update_apk_md5", "");
        }
        mDownloadManager.start();
    }

    /**
     * 强制更新
     */
    public void updateForce(Context context, String versionMd5) {
        // Same setup as `update`, except that it reports through `forceListenerAdapter`, turns
        // sound off and sets `setBypassDnd(false)`; the MD5 is stored the same way before `start`.
        NotificationConfig config = new NotificationConfig()
                .setBadgeEnabled(true)
                .setShowBadge(false)//设置通知横幅是否可见
                .setPlaySound(false)
                .setLockscreenVisible(false)
                .setBypassDnd(false)
                .addAction(forceListenerAdapter);
        mDownloadManager = UpdateManager.create(context);
        mDownloadManager.setUrl(mUploadUrl);
        mDownloadManager.setFileName("qgzxdsznpt.apk");
        mDownloadManager.setSmallIcon(mSmallIconResId);
        mDownloadManager.setConfig(config);
        if (!TextUtils.isEmpty(versionMd5)) {
            SPUtils.put(context, "update_apk_md5", versionMd5);
            mDownloadManager.setMd5(versionMd5);
        } else {
            SPUtils.put(context, "update_apk_md5", "");
        }
        mDownloadManager.start();
    }
}
