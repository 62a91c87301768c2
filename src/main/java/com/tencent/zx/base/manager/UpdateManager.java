/*
 * Asks the server for the latest version and shows an update dialog when it differs from the
 * installed one, tying its state to the calling activity's lifecycle. checkUpdate first tears down
 * any earlier check, registers this object as a lifecycle observer and subscribes to the version
 * request, keeping the disposable in mCompositeDisposable. onNext records the result, stores flags
 * in shared preferences, and then either shows UpdateDialog or tears down. On each resume,
 * onRestart may reopen a forced-update dialog. onDestroy runs on the activity's destroy or after a
 * finished check, and releases the context, observer, dialog and request.
 */
package com.tencent.zx.base.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.me.VersionInfoBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.util.AppUpdateUtil;
import com.tencent.zx.base.view.dialog.UpdateDialog;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import androidx.lifecycle.LifecycleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * @Description: 检查更新
 */
public class UpdateManager implements LifecycleObserver {

    /**
     * 安装包地址（setting zx.apk.url points it at a test server）
     */
    private static final String APK_URL = System.getProperty("zx.apk.url", "https://downloads.example/android/app-release.apk");

    private static UpdateManager instance;
    /**
     * Activity of the current check; it is set in checkUpdate and cleared in onDestroy.
     */
    private Context mContext;
    private Lifecycle mLifecycle;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Latest server response; onDestroy does not clear it, so onRestart can still read it.
     */
    private VersionInfoBean mUpdateData;
    private UpdateDialog mUpdateDialog;
    /**
     * True when the server version string differs from the installed one.
     */
    private boolean isHasNewVersion = false;

    private UpdateManager() {
    }

    /**
     * Single shared instance, created on the first call under the class lock.
     */
    public static UpdateManager getInstance() {
        synchronized (UpdateManager.class) {
            if (null == instance) {
                synchronized (UpdateManager.class) {
                    if (null == instance) {
                        instance = new UpdateManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Automatic check: an optional version that was already prompted once is not shown again.
     */
    public void checkUpdate(Context context) {
        checkUpdate(context, false);
    }

    public void checkUpdate(Context context, boolean isUserInitiative) {
        // Only a FragmentActivity supplies the Lifecycle this manager observes; any other context
        // is ignored and no request is sent.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // Tears down any previous check first, so only one request, observer and dialog exist at a
        // time.
        onDestroy();
        this.mContext = context;
        // 绑定生命周期管理观察者
        mLifecycle = ((FragmentActivity) context).getLifecycle();
        mLifecycle.addObserver(this);
        mCompositeDisposable = new CompositeDisposable();
        String versionName = AppUpdateUtil.getAppVersionName(mContext);
        // Sends the installed version name as VersionNo, with Terminal set to 1, as a JSON body.
        RequestBody body = JsonUtils.json("VersionNo", versionName, "Terminal", 1);
        RetrofitManager.getCommonService().getVersion(body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<VersionInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is tracked only while a CompositeDisposable exists, which
                        // is what lets onDestroy's clear cancel the request.
                        if (null != mCompositeDisposable) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(VersionInfoBean bean) {
                        if (null == bean) {
                            return;
                        }
                        // Replaces any other package URL with APK_URL, so the dialog always
                        // receives that address.
                        if (!APK_URL.equals(bean.getPackageUrl())) {
                            bean.setPackageUrl(APK_URL);
                        }
                        mUpdateData = bean;
                        // Any difference in the version strings counts as new: server "2.0.1"
                        // against installed "2.0.0" gives true, and equal strings give false. The
                        // flag is saved under need_update on every non-null response.
                        isHasNewVersion = !TextUtils.equals(bean.getVersionNo(), versionName);
                        SPUtils.put(BaseApplication.getInstance(), "need_update", isHasNewVersion);
                        if (isHasNewVersion) {
                            // Skips the dialog when the update is optional, the check was
                            // automatic and update_version already holds this version. For
                            // example, stored "2.0.1", server "2.0.1" and forcedUpdate 0 end the
                            // check silently, while a user-initiated check still shows the dialog.
                            if (bean.getForcedUpdate() == 0 && !isUserInitiative &&
                                    TextUtils.equals((String) SPUtils.get(BaseApplication.getInstance(),
                                            "update_version", ""), mUpdateData.getVersionNo())) {
                                onDestroy();
                                return;
                            }
                            // Records this version as prompted before the dialog is shown; the
                            // dialog's callback later runs resetDialogState.
                            SPUtils.put(BaseApplication.getInstance(), "update_version", mUpdateData.getVersionNo());
                            mUpdateDialog = new UpdateDialog(mContext, bean, R.mipmap.app_icon, () -> resetDialogState());
                            mUpdateDialog.show();
                        } else {
                            onDestroy();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows nothing and releases the check's resources.
                        onDestroy();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clears the dialog reference before onDestroy, so onDestroy does not dismiss or release that
     * dialog a second time.
     */
    private void resetDialogState() {
        mUpdateDialog = null;
        onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onRestart() {
        // On each resume, this acts only while a dialog from the current check is still
        // referenced.
        if (mUpdateDialog == null) {
            return;
        }
        // Without stored version data, the check is repeated using the saved context.
        if (mUpdateData == null) {
            checkUpdate(mContext);
            return;
        }
        if (mUpdateDialog.isShowing()) {
            return;
        }
        // A dismissed forced update is shown again while the installed version still differs; the
        // new dialog is given no callback.
        if (isHasNewVersion && mUpdateData.getForcedUpdate() == 1) {
            String versionName = AppUpdateUtil.getAppVersionName(mContext);
            if (!TextUtils.equals(mUpdateData.getVersionNo(), versionName)) {
                mUpdateDialog = new UpdateDialog(mContext, mUpdateData, R.mipmap.app_icon, null);
                mUpdateDialog.show();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Every step is guarded by a null check, so repeated calls from checkUpdate, the dialog
        // callback and the lifecycle do nothing extra.
        mContext = null;
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        if (mUpdateDialog != null) {
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            // Releases the dialog's own resources whether or not it was showing.
            mUpdateDialog.onDestory();
        }
        mUpdateDialog = null;
        if (mCompositeDisposable != null) {
            // clear disposes the pending request, so no onNext arrives after teardown.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

}
