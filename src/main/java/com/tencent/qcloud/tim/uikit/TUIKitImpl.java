/*
 * Holds the chat kit's process-wide state in static fields: the application context, the IM app id
 * and a list of IMEventListeners. init stores the context and id, starts the IM SDK, and registers
 * one message listener and one conversation listener whose events fan out to every registered
 * IMEventListener; unInit removes those listeners and shuts the SDK down. login and logout wrap
 * the SDK calls and update ProfileManager on success before answering the caller. Message
 * revocations become a broadcast within the app.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat kit's session: SDK start and stop, sign-in, and the dispatch of IM events to the
 * registered IMEventListeners.
 */
public class TUIKitImpl {

    private static final String TAG = "TUIKit";

    /**
     * Null until init runs; getAppContext and the revocation broadcast depend on it.
     */
    private static Context sAppContext;
    private static int sSdkAppId;
    /**
     * Shared by both SDK listeners and the add and remove methods; duplicates are not added.
     */
    private static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    private static final V2TIMAdvancedMsgListener sMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without breaking the loop.
            for (IMEventListener l : new ArrayList<>(sIMEventListeners)) {
                l.onNewMessage(msg);
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            notifyRevoked(msgID);
        }
    };

    /**
     * Tells the app's screens (the media pager) that a message was revoked: broadcast
     * "com.qgzx.reader.message_revoked" with its id (mesgId) and the sender's name (nickname).
     */
    private static void notifyRevoked(final String msgID) {
        List<String> ids = new ArrayList<>();
        ids.add(msgID);
        // Looks the message up by id to get the sender's name; the broadcast is sent whether or
        // not the lookup succeeds.
        V2TIMManager.getMessageManager().findMessages(ids, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> msgs) {
                // An empty result gives an empty nickname.
                String nickname = msgs.isEmpty() ? "" : msgs.get(0).getNickName();
                send(nickname);
            }

            @Override
            public void onError(int code, String desc) {
                send("");
            }

            private void send(String nickname) {
                // Before init there is no context to send with, so nothing is sent.
                if (sAppContext == null) {
                    return;
                }
                Intent intent = new Intent("com.qgzx.reader.message_revoked");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(sAppContext.getPackageName());
                intent.putExtra("mesgId", msgID);
                intent.putExtra("nickname", nickname);
                sAppContext.sendBroadcast(intent);
            }
        });
    }

    private static final V2TIMConversationListener sConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            refreshConversation(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            refreshConversation(conversationList);
        }
    };

    private static void refreshConversation(List<V2TIMConversation> conversationList) {
        for (IMEventListener l : new ArrayList<>(sIMEventListeners)) {
            l.onRefreshConversation(conversationList);
        }
    }

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        TUIKitLog.i(TAG, "init sdkAppID: " + sdkAppID);
        // Keeps the application context rather than the caller's, which may be an activity.
        sAppContext = context.getApplicationContext();
        sSdkAppId = sdkAppID;
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID, new V2TIMSDKConfig(), null);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(sMsgListener);
        V2TIMManager.getConversationManager().addConversationListener(sConversationListener);
        // the call engine listens for call invitations from here on
        TRTCAVCallImpl.sharedInstance(sAppContext);
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // ProfileManager is updated before the callback, so the caller already finds the
                // stored id and userSig; the live screens read userSig from there.
                ProfileManager.getInstance().onLogin(userid, usersig);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "login failed: " + code + " " + desc);
                if (callback != null) {
                    // Failures pass TAG as the first argument along with the SDK code and text.
                    callback.onError(TAG, code, desc);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ProfileManager.getInstance().onLogout();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }
        });
    }

    /**
     * Listeners are removed and the call engine is destroyed before the SDK shuts down; the stored
     * context and id stay set.
     */
    public static void unInit() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(sMsgListener);
        V2TIMManager.getConversationManager().removeConversationListener(sConversationListener);
        TRTCAVCallImpl.destroySharedInstance();
        V2TIMManager.getInstance().unInitSDK();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * The app's IM id, which its call rooms use too.
     */
    public static int getSdkAppId() {
        return sSdkAppId;
    }

    public static void addIMEventListener(IMEventListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        // Passing null removes every listener.
        if (listener == null) {
            sIMEventListeners.clear();
        } else {
            sIMEventListeners.remove(listener);
        }
    }
}
