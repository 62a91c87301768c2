/*
 * Ends a user session. clearData wipes stored preferences except a few settings, resets the local
 * database and chat data, and turns off brand push. logout and logoutWithIM then uninitialise the
 * IM SDK and return to the login page. logout navigates at once and fires an IM logout whose
 * result is ignored. logoutWithIM navigates only inside the IM logout callback and falls back to
 * logout on error. imLogout only signs out of IM.
 */
package com.tencent.zx.base.util.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.manager.IMInitManager;
import com.tencent.zx.base.util.BrandUtil;

import org.litepal.LitePal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.alibaba.android.arouter.facade.Postcard;

public class LogoutUtil {

    /**
     * 执行退出登录
     */
    public static void logout() {
        // 清除数据
        clearData();
        // 反初始化IM
        TUIKitLog.i("UnInitSDK", "logout");
        IMInitManager.getInstance().unInitSDK();
        // 返回登录页面
        if (ActivityManager.getInstance().isOpenActivity(LoginActivity.class)) {
            ActivityManager.getInstance().returnToActivity(LoginActivity.class);
        } else {
            // On a phone held in landscape, the current activity is switched to portrait before
            // the login page opens. Pads keep their orientation.
            if (!DeviceUtils.isPad(BaseApplication.getInstance()) && BaseApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Activity currentActivity = ActivityManager.getInstance().currentActivity();
                if (currentActivity != null) {
                    currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            Postcard postcard = ARouter.getInstance().build("/login/LoginActivity");
            // NEW_TASK combined with CLEAR_TASK removes every activity in the existing task before
            // the login page starts.
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            postcard.navigation();
        }
        // The IM logout starts after navigation, and both callbacks are empty, so its outcome does
        // not affect the flow.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    public static void logoutWithIM() {
        // 清除数据
        clearData();
        TUIKitLog.i("Logout", "logoutWithIM");
        IMInitManager.getInstance().unInitSDK();
        // 退出IM登录
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIKitLog.i("UnInitSDK", "LogoutUtil logoutWithIM");
                // On IM logout failure, logout() runs, which repeats clearData and the SDK uninit
                // before navigating.
                logout();
            }

            @Override
            public void onSuccess(Object data) {
                // Unlike logout, this success path does not change the screen orientation.
                if (ActivityManager.getInstance().isOpenActivity(LoginActivity.class)) {
                    ActivityManager.getInstance().returnToActivity(LoginActivity.class);
                } else {
                    Postcard postcard = ARouter.getInstance().build("/login/LoginActivity");
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    postcard.navigation();
                }
            }
        });
    }

    public static void imLogout() {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * 清除数据
     */
    public static void clearData() {
        // The values to keep are read before the wipe. Defaults apply when a key is missing:
        // notify true, font size 1.92 and keyboard height 800.
        String bizId = (String) SPUtils.get(BaseApplication.getInstance(), "BizId", "");
        Boolean notify = (Boolean) SPUtils.get(BaseApplication.getInstance(), "msg_remind_status", true);
        float fontSize = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        int keyBoardHeight = (int) SPUtils.get(BaseApplication.getInstance(), "key_board_height", 800);
        // After the wipe, first_open is set to false and the old BizId is kept only under
        // pre_biz_id. The three saved settings are then written back.
        SPUtils.clear(BaseApplication.getInstance());
        SPUtils.put(BaseApplication.getInstance(), "first_open", false);
        SPUtils.put(BaseApplication.getInstance(), "pre_biz_id", bizId);
        SPUtils.put(BaseApplication.getInstance(), "msg_remind_status", notify);
        SPUtils.put(BaseApplication.getInstance(), "font_size_proportion", fontSize);
        SPUtils.put(BaseApplication.getInstance(), "key_board_height", keyBoardHeight);

        // LitePal is switched back to its default database.
        LitePal.useDefault();
        //清除聊天数据
        ConversationManagerKit.getInstance().clearData();
        //按手机品牌分别处理
        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.unregisterPush(BaseApplication.getInstance());
        } else if (!BrandUtil.isBrandHuawei() && !BrandUtil.isBrandOppo() && BrandUtil.isBrandVivo()) {
            PushClient.getInstance(BaseApplication.getInstance()).turnOffPush(null);
        }
    }

}
