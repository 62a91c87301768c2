/*
 * Turns offline push payloads into a validated OfflineMessageBean and routes the user from one.
 * parseOfflineMessage(Intent) tries the payload sources in a fixed order: the "ext" extra, then
 * the vivo receiver's stored params when the intent has no extras, then a Xiaomi or OPPO payload
 * found by device brand. Container payloads wrap the bean in an entity field, while the OPPO
 * payload is the bean itself. Every parse ends in offlineMessageBeanValidCheck, so callers get
 * either null or a version-1 bean with action 1 or 2, which redirect then acts on.
 */
package com.tencent.zx.base.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.im.IBaseLiveListener;
import com.tencent.zx.base.im.TUIKitLiveListenerManager;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.base.util.BrandUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 离线推送解析类
 */
public class OfflineMessageDispatcher {

    private static final String TAG = "OfflineMessageDispatcher";

    /**
     * 解析离线推送消息
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        OfflineMessageBean messageBean = null;
        String extData = null;
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        TUIKitLog.i(TAG, "bundle: " + bundle);
        // An intent with no extras can still carry a push on vivo. Its params are read from
        // VIVOPushMessageReceiverImpl and parsed as container JSON, and empty params give null.
        if (bundle == null) {
            //vivo消息的特殊处理
            String vivoParams = VIVOPushMessageReceiverImpl.getParams();
            if (!TextUtils.isEmpty(vivoParams)) {
                return getOfflineMessageBeanFromContainer(vivoParams);
            }
            return null;
        }
        extData = bundle.getString("ext");
        TUIKitLog.i(TAG, "push custom data ext: " + extData);
        // A non-empty "ext" extra is used whatever the device brand, and the brand checks are
        // skipped.
        if (!TextUtils.isEmpty(extData)) {
            messageBean = getOfflineMessageBeanFromContainer(extData);
        } else {
            // 小米离线消息
            if (BrandUtil.isBrandXiaoMi()) {
                extData = getXiaomiMessage(bundle);
                messageBean = getOfflineMessageBeanFromContainer(extData);
            } else  if (BrandUtil.isBrandOppo()) {
                // The OPPO entity value is parsed as a bare OfflineMessageBean, not a container.
                // On other brands with no "ext", messageBean stays null.
                extData = getOPPOMessage(bundle);
                messageBean = getOfflineMessageBean(extData);
            }
        }
        return messageBean;
    }

    /**
     * 解析推送消息
     */
    public static OfflineMessageBean parseOfflineMessage(String body) {
        if(TextUtils.isEmpty(body)) return null;
        TUIKitLog.i(TAG, "push custom data ext: " + body);
        return getOfflineMessageBeanFromContainer(body);
    }

    /**
     * 解析离线消息
     */
    private static OfflineMessageBean getOfflineMessageBean(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        OfflineMessageBean bean = null;

        Gson gson = new Gson();
        // Here the JSON maps directly onto OfflineMessageBean, with no container level.
        bean = gson.fromJson(message, OfflineMessageBean.class);
        return offlineMessageBeanValidCheck(bean);
    }

    /**
     * 解析容器格式的离线消息
     */
    private static OfflineMessageBean getOfflineMessageBeanFromContainer(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        OfflineMessageContainerBean containerBean = null;

        Gson gson = new Gson();
        // Malformed JSON is logged and turned into null instead of being thrown to the caller.
        try {
            containerBean = gson.fromJson(message, OfflineMessageContainerBean.class);
        } catch (Exception e) {
            TUIKitLog.w(TAG, "getOfflineMessageBeanFromContainer: " + e.getMessage());
            return null;
        }
        if (containerBean == null) {
            return null;
        }
        // The container's entity field holds the bean. A missing entity becomes null through the
        // check.
        return offlineMessageBeanValidCheck(containerBean.entity);

    }

    /**
     * 获取小米离线消息
     */
    private static String getXiaomiMessage(Bundle bundle) {
        // The Xiaomi message is stored as a Serializable under "key_message". Its "ext" entry from
        // the extra map is returned as a string, or null if absent.
        MiPushMessage message = (MiPushMessage) bundle.getSerializable("key_message");
        if (message == null) {
            return null;
        }
        Object ext = message.getExtra().get("ext");
        return ext == null ? null : ext.toString();
    }

    /**
     * oppo推送消息解析
     */
    private static String getOPPOMessage(Bundle bundle) {
        String extData = null;
        Set<String> keySet = bundle.keySet();
        if (keySet != null) {
            // Every key visited is logged until "entity" is found. The loop stops at that first
            // match, and the method returns null if the key is absent.
            for (String key : keySet) {
                Object value = bundle.get(key);
                TUIKitLog.i(TAG, "push custom data key: " + key + " value: " + value);
                if (TextUtils.equals("entity", key)) {
                    extData = value.toString();
                    break;
                }
            }
        }
        return extData;
    }

    private static OfflineMessageBean offlineMessageBeanValidCheck(OfflineMessageBean bean) {
        if (bean == null) {
            return null;
        }
        // Only version 1 with action 1 or 2 passes. For example, version 1 with action 2 returns
        // the bean, while version 2 with action 1, or version 1 with action 3, is logged and gives
        // null.
        if (bean.version == 1 && (bean.action == 1 || bean.action == 2)) {
            return bean;
        } else {
            String.valueOf(BaseApplication.getInstance().getPackageManager()
                    .getApplicationLabel(BaseApplication.getInstance().getApplicationInfo()));
            TUIKitLog.e(TAG, "unknown version: " + bean.version + " or action: " + bean.action);
        }
        return null;
    }

    /**
     * 跳转页面
     */
    public static boolean redirect(OfflineMessageBean bean) {
        // bean is dereferenced at once, so it must be non-null. For action 1 the chat is opened
        // with sender as the id, chatType as the type and nickname as the title.
        if (bean.action == 1) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(bean.chatType);
            chatInfo.setId(bean.sender);
            chatInfo.setChatName(bean.nickname);
            // If the activity returned by preActivity is a ChatActivity, matched by simple class
            // name, it is finished before the new chat opens.
            Activity activity = ActivityManager.getInstance().preActivity();
            if (activity != null) {
                String activityName = activity.getClass().getSimpleName();
                if(TextUtils.equals("ChatActivity", activityName)){
                    activity.finish();
                }
            }

            // Opens the chat screen by ARouter path, passing chatInfo as a Serializable extra
            // under "chatInfo".
            Postcard build = ARouter.getInstance().build("/msg/ChatActivity");
            build.withSerializable("chatInfo", chatInfo);
            build.navigation();
            return true;

        } else if (bean.action == 2) {
            // For action 2 the call is handed to the registered live listener. If no listener is
            // registered, nothing happens, but the method still returns true.
            IBaseLiveListener callListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
            if(callListener != null){
                callListener.redirectCall(bean);
            }
            return true;
        }
        // Every branch returns true, including actions other than 1 and 2.
        return true;
    }
}
