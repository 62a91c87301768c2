/*
 * Logs the stored user into the IM SDK with the saved BizId and UserSig. One specific error is
 * retried once; any other failure logs the user out of the app. On success it routes to the main
 * page and finishes the calling activity one second later.
 */
package com.tencent.zx.base.util.account;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class IMUtil {
    private static final String TAG = IMUtil.class.getSimpleName();

    public static void toLoginIM(final Activity activity) {
        toLoginIM(activity, true);
    }

    /**
     * The retry call passes isRetry as false, so the rollback case is retried at most once.
     */
    private static void toLoginIM(final Activity activity, final boolean isRetry) {
        TUIKit.login((String) SPUtils.get(activity, "BizId", ""), (String) SPUtils.get(activity, "UserSig", ""), new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // 错误码180且为rollback时重试一次
                if (errCode == 180 && TextUtils.equals(errMsg, "rollback") && isRetry) {
                    toLoginIM(activity, false);
                    return;
                }
                // Any other error, or a second rollback, ends in LogoutUtil.logout, which clears
                // stored data and returns to the login page.
                ToastUtil.showToast("IM登录失败，请重新登录！");
                TUIKitLog.i("UnInitSDK", "IMUtil toLoginIM");
                LogoutUtil.logout();
                KLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                ARouter.getInstance().build("/main/Main").navigation();
                // Class simple names are compared, so the toast shows only when called from the
                // login activity.
                if (activity.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                    ToastUtil.showToast("登录成功！");
                }
                // The activity is finished one second after the main route is requested, on the
                // schedulers supplied by RxAdapter.
                Observable.timer(1, TimeUnit.SECONDS).compose(RxAdapter.schedulersTransformer()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        activity.finish();
                    }
                });
            }
        });
    }
}
