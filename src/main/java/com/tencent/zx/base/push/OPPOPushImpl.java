/*
 * Receives callbacks from the heytap push SDK. Most callbacks only log their response codes, while
 * onRegister forwards the new registration ID to ThirdPushTokenMgr. It also offers a helper that
 * creates the notification channel the pushes need on Android O and later.
 */
package com.tencent.zx.base.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/**
 * OPPO 推送事件回调
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";

    /**
     * Below API 26 nothing is created. Calling this again with the same channel id does not add a
     * second channel; Android updates the name and description of the existing one.
     */
    public void createNotificationChannel(Context context){
        TUIKitLog.i(TAG, "receive oppo offline msg");
        //Android O 及以上需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted under another channel id will not use this channel.
            String id = "qgzxdsznpt";
            NotificationChannel channel = new NotificationChannel(id, "oppotest", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("this is opptest");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            TUIKitLog.i(TAG, "create notification channel over");
        }
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        TUIKitLog.i(TAG, "onGetNotificationStatus responseCode: " + code + " status: " + status);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        TUIKitLog.i(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        TUIKitLog.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // The registration ID is stored in ThirdPushTokenMgr before setPushTokenToTIM is called.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        TUIKitLog.i(TAG, "onSetPushTime responseCode: " + responseCode + " s: " + s);
    }

    @Override
    public void onUnRegister(int responseCode) {
        TUIKitLog.i(TAG, "onUnRegister responseCode: " + responseCode);
    }
}
