/*
 * Runs an annotated method only after the runtime permissions named in its PermissionTrace are
 * dealt with. aopPermission picks a FragmentActivity or Fragment, taken from the intercepted
 * target or the current activity, for context, lifecycle and RxPermissions. It then filters the
 * list and either proceeds at once, routes through the all-files-access dialog, or calls
 * requestPermission. requestPermission asks for each permission and may show one dialog per round,
 * depending on the annotation flags, for a denial or a disabled location service. The original
 * method runs in onComplete when everything was granted, or from a dialog's cancel button. Each
 * "go to settings" button registers a lifecycle observer that reruns the check when the page
 * resumes after having stopped.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.util.PermissionUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CommonDialogFragment;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import io.reactivex.disposables.Disposable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import org.aspectj.lang.ProceedingJoinPoint;
import io.reactivex.Observer;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 根据注解实现权限申请
 */

public class PermissionAspect {
    /**
     * Kept on the aspect instance so at most one all-files-access dialog is open at a time;
     * cleared on cancel and on return from settings.
     */
    CommonDialog mCommonDialog;

    public void permissionCutPoint(PermissionTrace permissionTrace) throws Throwable {
    }

    public void aopPermission(ProceedingJoinPoint joinPoint, PermissionTrace permissionTrace) throws Throwable {
        Lifecycle lifecycle;
        RxPermissions rxPermissions;
        Context context;
        // The intercepted object decides which host supplies the lifecycle, the permission
        // requester and the context; a static method has no target and falls through to the
        // current activity.
        Object object = joinPoint.getTarget();
        if (object instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) object;
            lifecycle = activity.getLifecycle();
            rxPermissions = new RxPermissions(activity);
            context = activity;
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // For a fragment target, the lifecycle and RxPermissions are bound to the fragment
            // itself, while the context comes from getContext.
            context = fragment.getContext();
            lifecycle = fragment.getLifecycle();
            rxPermissions = new RxPermissions(fragment);
        } else {
            // Any other target, such as a view or helper, borrows the foreground activity;
            // anything but a FragmentActivity is rejected, since RxPermissions and the dialog
            // fragments below need one.
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity == null || !(activity instanceof FragmentActivity)) {
                throw new NullPointerException("annotation can only use in activity or fragment!");
            }
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            lifecycle = fragmentActivity.getLifecycle();
            rxPermissions = new RxPermissions(fragmentActivity);
            context = fragmentActivity;
        }
        String[] allPermissionList = permissionTrace.value();
        // An empty annotation array is treated as a usage error rather than a reason to proceed
        // silently.
        if (allPermissionList == null || allPermissionList.length == 0) {
            throw new NullPointerException("you must request at least one permission!");
        }
        // PermissionUtil replaces the list; a null or empty result means nothing is left to ask
        // for, so the method runs straight away.
        allPermissionList = PermissionUtil.getInstance().getRealRequestPermissionList(context, allPermissionList);
        if (allPermissionList == null || allPermissionList.length == 0) {
            //没有申请的权限 直接执行下面的代码
            joinPoint.proceed();
        } else {
            boolean needExternalStorageManager = false;
            // The scan stops at the first match; only whether the special permission is present
            // matters here.
            for (String permission : allPermissionList) {
                if (TextUtils.equals(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    needExternalStorageManager = true; //包含特殊权限
                    break;
                }
            }
            if (needExternalStorageManager) {
                // All-files access is granted through a system settings screen rather than the
                // runtime prompt, so it is taken out of the list and handled by the dialog first.
                // Example: {CAMERA, MANAGE_EXTERNAL_STORAGE} shows the dialog, then later requests
                // {CAMERA}.
                String[] finalPermissionList = PermissionUtil.getInstance().removeOnePermission(allPermissionList, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                showApplyManageExternalStorageDialog(context, lifecycle, rxPermissions, finalPermissionList, joinPoint, permissionTrace);
            } else {
                requestPermission(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
            }
        }
    }

    /**
     * Entry for one request round; it is also called again from its own dialogs, from lifecycle
     * observers and from the all-files flow, each time with the same list and join point.
     */
    final void requestPermission(Context context, Lifecycle lifecycle, RxPermissions rxPermissions, String[] allPermissionList, @NonNull ProceedingJoinPoint joinPoint, PermissionTrace permissionTrace) {
        // Reached, for example, when all-files access was the only permission; exceptions from the
        // original method are printed rather than rethrown because this also runs from UI
        // callbacks.
        if (allPermissionList == null || allPermissionList.length == 0) {
            //没有需要申请的权限，直接执行原方法
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        // requestEach emits one Permission result per requested name and then completes; each call
        // builds a new Observer, so the dialog and granted flag start fresh every round.
        rxPermissions.requestEach(allPermissionList)
                .subscribe(new Observer<Permission>() {
                    // Non-null while a dialog from this round is open; later results in the same
                    // round see it and skip, so at most one dialog per round.
                    CommonDialogFragment commonDialog = null;
                    // Starts true. A denied state, or a granted location state with the location
                    // service off outside the splash page, sets it to false for the whole request.
                    boolean isAllGranted = true;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Permission permissionState) {
                        /*
                        permissionState.granted: 该权限是否已授予
                        permissionState.shouldShowRequestPermissionRationale: 未授予时，是否还可以再次申请（未勾选不再提示）
                         */
                        if (permissionState.granted) {
                            //某一权限请求成功
                            if (TextUtils.equals(PermissionUtil.getInstance().getPermissionGroupName(permissionState.name), Manifest.permission_group.LOCATION)) {
                                //定位权限已授予，但系统定位服务可能未开启，需要弹窗时引导打开
                                if (DeviceUtils.gpsIsOpen(context) || permissionTrace.isSplash()) {
                                    //定位服务已开启或为启动页
                                } else {
                                    isAllGranted = false;
                                    if (permissionTrace.isNeedDialog() && commonDialog == null) {
                                        commonDialog = new CommonDialogFragment.Builder()
                                                .setTitle("开启定位服务")
                                                .setDescribe("请进入系统设置-隐私中打开开关，并允许App访问位置信息")
                                                .setRightBtn("确定")
                                                .setLeftBtn("取消")
                                                .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                    @Override
                                                    public void onLeftBtnClick(View view) {
                                                        // Cancelling ends the flow; the original method runs
                                                        // only when the annotation allows continuing after a
                                                        // refusal.
                                                        commonDialog.dismiss();
                                                        commonDialog = null;
                                                        if (permissionTrace.isRefuseDialogContinueRun()) {
                                                            try {
                                                                joinPoint.proceed();
                                                            } catch (Throwable throwable) {
                                                                throwable.printStackTrace();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onRightBtnClick(View view) {
                                                        //跳转到定位服务设置，返回后重新申请
                                                        lifecycle.addObserver(new LifecycleEventObserver() {
                                                            private boolean isStop = false;

                                                            @Override
                                                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                                                if (event == Lifecycle.Event.ON_RESUME && isStop) {  //不加 isStop 容易多次回调又导致弹窗多次
                                                                    lifecycle.removeObserver(this);
                                                                    if (commonDialog != null) {
                                                                        commonDialog.dismiss();
                                                                        commonDialog = null;
                                                                    }
                                                                    // The whole list is requested again, including
                                                                    // permissions already granted, in a new round with
                                                                    // fresh state.
                                                                    requestPermission(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
                                                                } else if (event == Lifecycle.Event.ON_STOP) {
                                                                    isStop = true;
                                                                }
                                                            }
                                                        });
                                                        // The observer is registered before leaving, so the
                                                        // stop caused by opening settings is recorded.
                                                        PermissionUtil.getInstance().gotoLocationService(context);
                                                    }
                                                })
                                                .build();
                                        // The cast requires the context to be a FragmentActivity;
                                        // the dialog is shown through its support FragmentManager
                                        // under the tag "Permission".
                                        FragmentActivity fragmentActivity = ((FragmentActivity) context);
                                        commonDialog.show(fragmentActivity.getSupportFragmentManager(), "Permission");
                                    }
                                }
                            }
                        } else {
                            //权限请求失败
                            if (permissionState.shouldShowRequestPermissionRationale) {
                                isAllGranted = false;
                                //动态权限申请 触发这个说明申请失败，弹窗告诉他要等权限
                                if (permissionTrace.isNeedDialog() && commonDialog == null) {
                                    //提示文案比如我们需要您开启XXXX权限
                                    CharSequence permissionGroupName = permissionState.name;
                                    try {
                                        PackageManager pm = context.getPackageManager();
                                        PermissionGroupInfo permissionGroupInfo = pm.getPermissionGroupInfo(PermissionUtil.getInstance().getPermissionGroupName(permissionState.name), 0);
                                        permissionGroupName = permissionGroupInfo.loadLabel(pm);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Example: label 相机 and dialogContent 用于扫码 give
                                    // "我们需要您开启相机权限,用于扫码".
                                    stringBuilder.append("我们需要您开启").append(permissionGroupName).append("权限");
                                    if (!TextUtils.isEmpty(permissionTrace.dialogContent())) {
                                        //这里要处理下否则文字的语气会不顺
                                        stringBuilder.append(",").append(permissionTrace.dialogContent());
                                    }
                                    commonDialog = new CommonDialogFragment.Builder()
                                            .setTitle("权限申请失败")
                                            .setDescribe(stringBuilder.toString())
                                            .setRightBtn("确定")
                                            .setLeftBtn("取消")
                                            .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                @Override
                                                public void onLeftBtnClick(View view) {
                                                    commonDialog.dismiss();
                                                    commonDialog = null;
                                                    if (permissionTrace.isRefuseDialogContinueRun()) {
                                                        try {
                                                            joinPoint.proceed();
                                                        } catch (Throwable throwable) {
                                                            throwable.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onRightBtnClick(View view) {
                                                    commonDialog.dismiss();
                                                    commonDialog = null;
                                                    // Retrying starts a new round straight away, with no
                                                    // trip to settings.
                                                    requestPermission(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
                                                }
                                            })
                                            .build();
                                    FragmentActivity fragmentActivity = ((FragmentActivity) context);
                                    commonDialog.show(fragmentActivity.getSupportFragmentManager(), "Permission");
                                }
                            } else {
                                // Denied with "don't ask again", so only the system settings can
                                // grant it; the confirm button therefore opens the app's
                                // permission settings.
                                isAllGranted = false;
                                //权限被拒绝且设置成不再提示，需要到系统设置中打开
                                if (permissionTrace.isNeedDialog() && commonDialog == null) {
                                    //提示文案比如我们需要您开启XXXX权限
                                    CharSequence permissionGroupName = permissionState.name;
                                    try {
                                        PackageManager pm = context.getPackageManager();
                                        PermissionGroupInfo permissionGroupInfo = pm.getPermissionGroupInfo(PermissionUtil.getInstance().getPermissionGroupName(permissionState.name), 0);
                                        permissionGroupName = permissionGroupInfo.loadLabel(pm);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append("我们需要您开启").append(permissionGroupName).append("权限");
                                    if (!TextUtils.isEmpty(permissionTrace.dialogContent())) {
                                        //这里要处理下否则文字的语气会不顺
                                        stringBuilder.append(",").append(permissionTrace.dialogContent());
                                    }
                                    // Only this permanent-denial dialog adds the path to the
                                    // settings screen, since the user must change the permission
                                    // there.
                                    stringBuilder.append("\n设置路径：设置->应用->读书APP->权限（提示：设置后如果仍提示权限申请失败，请到手机管家或安全中心等软件中打开读书APP需要的权限）。");
                                    commonDialog = new CommonDialogFragment.Builder()
                                            .setTitle("权限申请失败")
                                            .setDescribe(stringBuilder.toString())
                                            .setRightBtn("去设置")
                                            .setLeftBtn("取消")
                                            .setOnDialogClickListener(new CommonDialogFragment.OnDialogClickListener() {
                                                @Override
                                                public void onLeftBtnClick(View view) {
                                                    commonDialog.dismiss();
                                                    commonDialog = null;
                                                    if (permissionTrace.isRefuseDialogContinueRun()) {
                                                        try {
                                                            joinPoint.proceed();
                                                        } catch (Throwable throwable) {
                                                            throwable.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onRightBtnClick(View view) {
                                                    // 跳转到权限设置，返回后重新申请
                                                    lifecycle.addObserver(new LifecycleEventObserver() {
                                                        private boolean isStop = false;

                                                        @Override
                                                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                                            if (event == Lifecycle.Event.ON_RESUME && isStop) {  //不加 isStop 容易多次回调又导致弹窗多次
                                                                lifecycle.removeObserver(this);
                                                                if (commonDialog != null) {
                                                                    commonDialog.dismiss();
                                                                    commonDialog = null;
                                                                }
                                                                // After returning from the permission settings, the
                                                                // same list is requested again; a permission
                                                                // switched on there now reports as granted.
                                                                requestPermission(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
                                                            } else if (event == Lifecycle.Event.ON_STOP) {
                                                                isStop = true;
                                                            }
                                                        }
                                                    });
                                                    // Registered before the jump, for the same
                                                    // stop-then-resume reason as the location flow.
                                                    PermissionUtil.getInstance().gotoPermission(context);
                                                }
                                            })
                                            .build();
                                    FragmentActivity fragmentActivity = ((FragmentActivity) context);
                                    commonDialog.show(fragmentActivity.getSupportFragmentManager(), "Permission");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the original method does not run and no dialog
                        // appears.
                        KLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // && binds tighter than ||. The method runs here when isAllGranted is
                        // still true, or when not all are required and no dialog is wanted.
                        if (isAllGranted
                                || !permissionTrace.isMustAllRequest() && !permissionTrace.isNeedDialog()) {
                            //都已授予，或不要求全部授权且无需弹窗时，直接执行原方法
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else if (!permissionTrace.isNeedDialog()) {
                            // The toast appears only when no dialog is configured; with a dialog,
                            // its buttons handle what follows.
                            ToastUtil.showToast("请允许必要的权限！");
                        }
                    }
                });
    }

    /**
     * 申请所有文件的管理权限，未授予时弹窗引导到系统设置中打开
     */
    final void showApplyManageExternalStorageDialog(Context context, Lifecycle lifecycle, RxPermissions rxPermissions, String[] allPermissionList, @NonNull ProceedingJoinPoint joinPoint, PermissionTrace permissionTrace) {
        // The all-files-access check applies only from Android 11 (R); below that, or once it is
        // granted, the remaining permissions go straight to requestPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // A dialog already open returns at once, leaving that dialog to drive the flow.
            if (mCommonDialog != null) {
                return;
            }
            // The first listener is the cancel action and the second opens settings;
            // setDismissAfterOnClick(false) keeps the dialog open while the user is in settings.
            mCommonDialog = new CommonDialog(context, "授予所有文件的管理权限", "请进入系统设置-隐私中打开开关，并允许App授予所有文件的管理权限",
                    view -> {
                        // 触发了取消的回调
                        mCommonDialog.dismiss();
                        mCommonDialog = null;
                        if (permissionTrace.isRefuseDialogContinueRun()) {
                            //拒绝后仍继续执行原方法
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }, view -> {
                lifecycle.addObserver(new LifecycleEventObserver() {
                    private boolean isStop = false;

                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        // On return after a stop, the whole check reruns: if access is now granted
                        // it moves on to the other permissions, otherwise the dialog opens again.
                        if (event == Lifecycle.Event.ON_RESUME && isStop) {  //不加 isStop 容易多次回调又导致弹窗多次
                            lifecycle.removeObserver(this);
                            // The dialog stayed open during the trip to settings, so it is closed
                            // here before the recheck.
                            if (mCommonDialog != null) {
                                mCommonDialog.dismiss();
                                mCommonDialog = null;
                            }
                            // 返回后重新检查
                            showApplyManageExternalStorageDialog(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
                        } else if (event == Lifecycle.Event.ON_STOP) {
                            isStop = true;
                        }
                    }
                });

                // 跳转到系统设置
                Intent intent = new Intent();
                // Opens the system screen for all-files access; the observer registered above
                // catches the return.
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                context.startActivity(intent);

            }).setDismissAfterOnClick(false);
            mCommonDialog.show();
        } else {
            requestPermission(context, lifecycle, rxPermissions, allPermissionList, joinPoint, permissionTrace);
        }
    }
}
