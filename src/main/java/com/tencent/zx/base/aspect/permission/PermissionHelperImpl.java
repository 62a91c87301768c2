/*
 * Requests Android runtime permissions through RxPermissions and reports the outcome through an
 * ISuccessCallback as success or failed. The public entry point picks its target from the activity
 * or fragment stored in the base helper, or else from the current activity. It asks PermissionUtil
 * which permissions to request and then takes one of three paths: a consent dialog on splash, a
 * trip to the all-files-access settings screen when MANAGE_EXTERNAL_STORAGE is listed, or a direct
 * request. requestPermission collects one result per permission and settles the outcome after the
 * stream completes. Each trip to a settings screen adds a lifecycle observer that reruns the
 * request when the screen resumes after having stopped.
 */
package com.tencent.zx.base.aspect.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.util.PermissionUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CommonDialogFragment;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;

/**
 * The target activity or fragment comes from the inherited getActivity and getFragment, and each
 * is cleared once read, so each stored target serves one request only.
 */
public class PermissionHelperImpl extends PermissionHelper {

    /**
     * Holds the all-files-access dialog across calls and settings round-trips; while it is
     * non-null, showApplyManageExternalStorageDialog shows no second dialog.
     */
    CommonDialog mCommonDialog;

    @Override
    public void requestPermissions(String[] permissions, boolean isSplash, boolean isMustAllRequest, boolean isNeedDialog,
                                   String dialogContent, ISuccessCallback callback) {
        // An empty array is rejected the same way as null, with a NullPointerException rather than
        // an immediate success.
        if (permissions == null || permissions.length == 0) {
            throw new NullPointerException("you must request at least one permission!");
        }
        Context context = null;
        Lifecycle lifecycle = null;
        RxPermissions rxPermissions = null;
        // The stored activity takes precedence over the stored fragment; only one of them is used
        // per call.
        if (getActivity() != null) {
            if (getActivity() instanceof FragmentActivity) {
                FragmentActivity activity = ((FragmentActivity) getActivity());
                context = activity;
                lifecycle = activity.getLifecycle();
                rxPermissions = new RxPermissions(activity);
            }
            // Cleared even when the activity is not a FragmentActivity; in that case context stays
            // null and the current-activity fallback below supplies the target instead.
            clearActivity();
        } else if (getFragment() != null) {
            Fragment fragment = getFragment();
            // A fragment supplies its own context and lifecycle, and RxPermissions is bound to the
            // fragment rather than its host.
            context = fragment.getContext();
            lifecycle = fragment.getLifecycle();
            rxPermissions = new RxPermissions(fragment);
            clearFragment();
        }

        // Reached when neither target was stored or the stored activity was not a
        // FragmentActivity; anything other than a FragmentActivity on top ends the call with an
        // exception.
        if (context == null) {
            Activity currentActivity = ActivityManager.getInstance().currentActivity();
            if (currentActivity == null || !(currentActivity instanceof FragmentActivity)) {
                throw new NullPointerException("annotation can only use in activity or fragment!");
            }
            FragmentActivity activity = ((FragmentActivity) currentActivity);
            context = activity;
            lifecycle = activity.getLifecycle();
            rxPermissions = new RxPermissions(activity);
        }

        // PermissionUtil decides the final array for this context; a null or empty answer counts
        // as nothing left to ask and succeeds at once.
        String[] realRequestPermissionList = PermissionUtil.getInstance().
                getRealRequestPermissionList(context, permissions);

        if (realRequestPermissionList == null || realRequestPermissionList.length == 0) {
            if (callback != null) {
                callback.success();
            }
            return;
        }

        // The MANAGE_EXTERNAL_STORAGE check runs only outside splash; on splash every listed
        // permission, including that one, goes through the consent dialog and then
        // requestPermission.
        if (!isSplash) {
            boolean isContainManageExternal = false;
            for (String requestPermission : realRequestPermissionList) {
                if (TextUtils.equals(requestPermission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    isContainManageExternal = true;
                    break;
                }
            }
            if (isContainManageExternal) {
                // MANAGE_EXTERNAL_STORAGE cannot be granted through a runtime prompt, so it is
                // removed here and handled by the settings dialog, and only the remaining
                // permissions go to requestPermission afterwards.
                String[] tempList = PermissionUtil.getInstance().
                        removeOnePermission(realRequestPermissionList, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                // Copies into effectively final locals so the values can be captured by the dialog
                // callbacks further down.
                Context finalContext = context;
                RxPermissions finalRxPermissions = rxPermissions;
                Lifecycle finalLifecycle = lifecycle;
                showApplyManageExternalStorageDialog(finalContext, finalLifecycle, finalRxPermissions, tempList,
                        isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
            } else {
                requestPermission(context, lifecycle, rxPermissions, realRequestPermissionList,
                        isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
            }
        } else {
            // The stored flag defaults to true when absent; once it is stored as false, the splash
            // path returns without calling the callback at all.
            Boolean isFirstOpen = (Boolean) SPUtils.get(context, "first_open", true);
            if (!isFirstOpen) {
                return;
            }
            // Tracks permission groups already listed, so that two permissions in the same group,
            // for example two location permissions, add only one label line to the message.
            final List<String> realGroupList = new ArrayList<>();
            String tipMessage = "为保证您的正常使用APP的相关功能需要向您申请以下权限：\n\n";
            for (String requestPermission : realRequestPermissionList) {
                String permissionGroupName =
                        PermissionUtil.getInstance().getPermissionGroupName(requestPermission);
                if (!realGroupList.contains(permissionGroupName)) {
                    realGroupList.add(permissionGroupName);
                    PermissionGroupInfo permissionGroupInfo = null;
                    try {
                        // If the group is unknown to the package manager, the trace is printed and
                        // no label line is added, but the group stays recorded and is not looked
                        // up again.
                        permissionGroupInfo = context.getPackageManager().getPermissionGroupInfo(permissionGroupName, 0);
                        tipMessage += permissionGroupInfo.loadLabel(
                                context.getPackageManager()).toString() + "\n";
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            //获取权限
            Context finalContext = context;
            Lifecycle finalLifecycle = lifecycle;
            RxPermissions finalRxPermissions = rxPermissions;
            // The first button reports failure straight away; the second starts the actual system
            // request with the full array.
            CommonDialog dialog = new CommonDialog(context, "欢迎使用", tipMessage, "取消", "同意", false,
                    v -> {
                        if (callback != null) {
                            callback.failed();
                        }
                    },
                    v -> retryRequest(finalContext, finalLifecycle, finalRxPermissions, realRequestPermissionList,
                            isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback));
            dialog.isDestroyOnDismiss(false);
            dialog.show();
        }
    }

    /**
     * Passes its arguments unchanged to requestPermission; it serves as the consent dialog's
     * accept action.
     */
    private void retryRequest(Context context, Lifecycle lifecycle, RxPermissions rxPermissions,
                              String[] realRequestPermissionList, boolean isSplash,
                              boolean isMustAllRequest, boolean isNeedDialog, String dialogContent, ISuccessCallback callback) {
        requestPermission(context, lifecycle, rxPermissions, realRequestPermissionList,
                isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
    }

    /**
     * Clears mCommonDialog as well as dismissing it, so that the next call to
     * showApplyManageExternalStorageDialog can show a fresh dialog.
     */
    private void dismissAndFail(ISuccessCallback callback, View v) {
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
        }
        if (callback != null) {
            callback.failed();
        }
    }

    /**
     * Each call subscribes a new observer, so isAllGranted and the dialog guard start over on
     * every retry; retries come from dialog buttons and from returning from settings.
     */
    final void requestPermission(Context context, Lifecycle lifecycle, RxPermissions rxPermissions, String[] permissions,
                                 boolean isSplash, boolean isMustAllRequest, boolean isNeedDialog, String dialogContent,
                                 ISuccessCallback callback) {
        // An empty array can arrive when MANAGE_EXTERNAL_STORAGE was the only permission and has
        // been removed; that case counts as success.
        if (permissions == null || permissions.length == 0) {
            if (callback != null) {
                callback.success();
            }
            return;
        }

        // requestEach emits one Permission per requested name and then completes, so onNext
        // classifies each result and onComplete decides the overall outcome.
        rxPermissions.requestEach(permissions)
                .subscribe(new Observer<Permission>() {

                    // Starts true and is cleared by any denial, or by a granted location
                    // permission while GPS is off outside splash.
                    boolean isAllGranted = true;

                    // Guards against a second dialog: while it is non-null, later failures in the
                    // same batch change only isAllGranted and open nothing.
                    CommonDialogFragment commonDialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            if (TextUtils.equals(PermissionUtil.getInstance().getPermissionGroupName(permission.name),
                                    Manifest.permission_group.LOCATION)) {//判断定位
                                // A granted location permission still counts as failure outside
                                // splash if the device location service is off, because location
                                // cannot be obtained without it.
                                if (!DeviceUtils.gpsIsOpen(context) && !isSplash) {//判断系统是否开启定位
                                    isAllGranted = false;

                                    if (commonDialog == null) {
                                        commonDialog = new CommonDialogFragment.Builder()
                                                .setTitle("开启定位服务")
                                                .setDescribe("请进入系统设置-隐私中打开开关，并允许App访问位置信息")
                                                .setRightBtn("确定")
                                                .setLeftBtn("取消")
                                                .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                    @Override
                                                    public void onLeftBtnClick(View view) {
                                                        commonDialog.dismiss();
                                                        commonDialog = null;
                                                        if (callback != null) {
                                                            callback.failed();
                                                        }
                                                    }

                                                    @Override
                                                    public void onRightBtnClick(View view) {
                                                        // The observer is added before the settings screen
                                                        // opens. addObserver replays the events leading up
                                                        // to the current state, so an ON_RESUME arrives at
                                                        // once; isStop makes the observer ignore it and
                                                        // rerun the request only after the screen has
                                                        // stopped and resumed again.
                                                        lifecycle.addObserver(new LifecycleEventObserver() {
                                                            boolean isStop = false;

                                                            @Override
                                                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                                                if (event == Lifecycle.Event.ON_RESUME && isStop) {
                                                                    // Removed first so that later resumes do not start
                                                                    // extra requests; the rerun adds a fresh observer if
                                                                    // the dialog is needed again.
                                                                    lifecycle.removeObserver(this);
                                                                    if (commonDialog != null) {
                                                                        commonDialog.dismiss();
                                                                        commonDialog = null;
                                                                    }
                                                                    requestPermission(context, lifecycle, rxPermissions, permissions,
                                                                            isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
                                                                } else if (event == Lifecycle.Event.ON_STOP) {
                                                                    isStop = true;
                                                                }
                                                            }
                                                        });
                                                        PermissionUtil.getInstance().gotoLocationService(context);
                                                    }
                                                })
                                                .build();
                                        // The cast requires context to be a FragmentActivity.
                                        // Contexts from the activity branches always are; in the
                                        // fragment branch the context comes from
                                        // fragment.getContext().
                                        commonDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Permission");
                                    }
                                } else {
                                    // Location is on; an earlier denial in this batch stays recorded.
                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            isAllGranted = false;

                            if (isNeedDialog) {

                                if (commonDialog == null) {
                                    // Falls back to the raw permission name when the group label
                                    // cannot be loaded, so the message always names something.
                                    CharSequence permissionGroupLabel = permission.name;
                                    try {
                                        PermissionGroupInfo permissionGroupInfo = context.getPackageManager().getPermissionGroupInfo(
                                                PermissionUtil.getInstance().getPermissionGroupName(permission.name), 0);
                                        permissionGroupLabel = permissionGroupInfo.loadLabel(context.getPackageManager());
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    StringBuilder textMessage = new StringBuilder();
                                    // With dialogContent "X", the message reads the fixed prefix,
                                    // the group label, the fixed suffix, then ",X"; an empty or
                                    // null dialogContent adds nothing.
                                    textMessage.append("我们需要您开启").append(permissionGroupLabel).append("权限");
                                    if (!TextUtils.isEmpty(dialogContent)) {
                                        textMessage.append(",").append(dialogContent);
                                    }

                                    commonDialog = new CommonDialogFragment.Builder()
                                            .setTitle("权限申请失败")
                                            .setDescribe(textMessage.toString())
                                            .setRightBtn("确定")
                                            .setLeftBtn("取消")
                                            .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                @Override
                                                public void onLeftBtnClick(View view) {
                                                    commonDialog.dismiss();
                                                    commonDialog = null;
                                                    if (callback != null) {
                                                        callback.failed();
                                                    }
                                                }

                                                @Override
                                                public void onRightBtnClick(View view) {
                                                    // Confirm leaves commonDialog showing, and the
                                                    // rerun's new observer has its own guard, so a
                                                    // repeated denial can add a second dialog on top.
                                                    requestPermission(context, lifecycle, rxPermissions, permissions,
                                                            isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
                                                }
                                            }).build();
                                    commonDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Permission");
                                }
                            }
                        } else {//选择下次不在询问
                            isAllGranted = false;

                            if (isNeedDialog) {

                                if (commonDialog == null) {
                                    CharSequence permissionGroupLabel = permission.name;
                                    try {
                                        PermissionGroupInfo permissionGroupInfo = context.getPackageManager().getPermissionGroupInfo(
                                                PermissionUtil.getInstance().getPermissionGroupName(permission.name), 0);
                                        permissionGroupLabel = permissionGroupInfo.loadLabel(context.getPackageManager());
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    StringBuilder textMessage = new StringBuilder();
                                    textMessage.append("我们需要您开启").append(permissionGroupLabel).append("权限");
                                    if (!TextUtils.isEmpty(dialogContent)) {
                                        textMessage.append(",").append(dialogContent);
                                    }
                                    // Adds the settings path to the message, since a plain retry
                                    // would come back denied without the system prompt appearing.
                                    textMessage.append("\n").append("设置路径：设置->应用->读书APP->权限（提示：设置后如果仍提示权限申请失败，请到手机管家或安全中心等软件中打开读书APP需要的权限）。");
                                    commonDialog = new CommonDialogFragment.Builder()
                                            .setTitle("权限申请失败")
                                            .setDescribe(textMessage.toString())
                                            .setRightBtn("去设置")
                                            .setLeftBtn("取消")
                                            .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                @Override
                                                public void onLeftBtnClick(View view) {
                                                    commonDialog.dismiss();
                                                    commonDialog = null;
                                                    if (callback != null) {
                                                        callback.failed();
                                                    }
                                                }

                                                @Override
                                                public void onRightBtnClick(View view) {
                                                    // Uses the same stop-then-resume detection as the
                                                    // location dialog, so that the request is checked
                                                    // again after the user comes back from the app
                                                    // permission screen.
                                                    lifecycle.addObserver(new LifecycleEventObserver() {
                                                        boolean isStop = false;

                                                        @Override
                                                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                                            if (event == Lifecycle.Event.ON_RESUME && isStop) {
                                                                lifecycle.removeObserver(this);
                                                                if (commonDialog != null) {
                                                                    commonDialog.dismiss();
                                                                    commonDialog = null;
                                                                }
                                                                requestPermission(context, lifecycle, rxPermissions, permissions,
                                                                        isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
                                                            } else if (event == Lifecycle.Event.ON_STOP) {
                                                                isStop = true;
                                                            }
                                                        }
                                                    });
                                                    PermissionUtil.getInstance().gotoPermission(context);
                                                }
                                            }).build();
                                    commonDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Permission");
                                }
                            }
                        }
                    }

                    // Only logs the message; no callback is invoked, so the caller gets no result
                    // for this request.
                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The outcome is decided 300 ms after completion, on the schedulers that
                        // RxAdapter's transformer applies, rather than inside onComplete itself.
                        Observable.timer(300, TimeUnit.MILLISECONDS)
                                .compose(RxAdapter.schedulersTransformer())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        // Success when all are granted, or
                                        // when nothing was required and no dialog is used. E.g.
                                        // isMustAllRequest=false, isNeedDialog=false with a denial
                                        // still succeeds. With isNeedDialog=true and no success,
                                        // nothing is reported here; the dialog buttons report it.
                                        if (isAllGranted || (!isMustAllRequest && !isNeedDialog)) {
                                            if (callback != null) {
                                                callback.success();
                                            }
                                        } else {
                                            // With dialogs enabled, failure is reported only by a
                                            // dialog's cancel button; without dialogs, a toast is
                                            // shown and failed is called here.
                                            if (!isNeedDialog) {
                                                ToastUtil.showToast("请允许必要的权限！");
                                                if (callback != null) {
                                                    callback.failed();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                });
    }

    /**
     * On API 30 and above, any remaining permissions are requested only once all-files access is
     * held; below that level they are requested directly, because MANAGE_EXTERNAL_STORAGE is
     * already out of the array.
     */
    final void showApplyManageExternalStorageDialog(Context context, Lifecycle lifecycle, RxPermissions rxPermissions,
                                                    String[] permissions, boolean isSplash, boolean isMustAllRequest,
                                                    boolean isNeedDialog, String dialogContent, ISuccessCallback callback) {
        // Environment.isExternalStorageManager exists only from API 30, so the version check must
        // come before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//安卓11
            // Already granted: continues straight to the remaining runtime permissions, which also
            // handles re-entry after the user grants access in settings.
            if (Environment.isExternalStorageManager()) {
                requestPermission(context, lifecycle, rxPermissions, permissions,
                        isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
            } else if (mCommonDialog == null) {
                //获取权限
                mCommonDialog = new CommonDialog(context, "授予所有文件的管理权限",
                        "请进入系统设置-隐私中打开开关，并允许App授予所有文件的管理权限",
                        v -> dismissAndFail(callback, v), v -> openManageStorageSettings(lifecycle, context,
                        rxPermissions, permissions, isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback,
                        v))
                        .setDismissAfterOnClick(false);
                mCommonDialog.show();
            }
        } else {
            requestPermission(context, lifecycle, rxPermissions, permissions,
                    isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
        }
    }

    /**
     * After a trip to settings and back, the dialog is dismissed and
     * showApplyManageExternalStorageDialog runs again. If access is now held, the remaining
     * permissions are requested; if not, a new dialog appears.
     */
    private void openManageStorageSettings(Lifecycle lifecycle, Context context, RxPermissions rxPermissions,
                                           String[] permissions, boolean isSplash, boolean isMustAllRequest,
                                           boolean isNeedDialog, String dialogContent, ISuccessCallback callback, View v) {
        // As with the other settings trips, isStop filters out the ON_RESUME that addObserver
        // replays at once, so only a real return from the settings screen triggers the re-check.
        lifecycle.addObserver(new LifecycleEventObserver() {
            boolean isStop = false;

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME && isStop) {
                    // Removed before re-checking so that each settings round-trip re-enters the
                    // flow exactly once.
                    lifecycle.removeObserver(this);
                    // Cleared before the re-check, because showApplyManageExternalStorageDialog
                    // shows a dialog only while mCommonDialog is null.
                    if (mCommonDialog != null) {
                        mCommonDialog.dismiss();
                        mCommonDialog = null;
                    }
                    showApplyManageExternalStorageDialog(context, lifecycle, rxPermissions, permissions,
                            isSplash, isMustAllRequest, isNeedDialog, dialogContent, callback);
                } else if (event == Lifecycle.Event.ON_STOP) {
                    isStop = true;
                }
            }
        });
        Intent intent = new Intent();
        // Opens the general all-files-access list rather than the page for this app, so the user
        // must find the app there to switch the access on.
        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        context.startActivity(intent);
    }
}
