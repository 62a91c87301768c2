// Stand-in for the Tencent IM SDK (not served): an IM client. getInstance() is the app's client; the
// static get*Manager() give its managers. Other users' clients for tests come from V2TIMCloud.client(id)
// (see V2TIMCloud for how tests act as another user). State is kept in the shared V2TIMCloud.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static V2TIMManager instance;

    String loginUser;
    int status = V2TIM_STATUS_LOGOUT;

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private V2TIMGroupListener groupListener;

    V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() { return getInstance().messageManager; }
    public static V2TIMConversationManager getConversationManager() { return getInstance().conversationManager; }
    public static V2TIMGroupManager getGroupManager() { return getInstance().groupManager; }
    public static V2TIMFriendshipManager getFriendshipManager() { return getInstance().friendshipManager; }
    public static V2TIMOfflinePushManager getOfflinePushManager() { return getInstance().offlinePushManager; }

    /**
     * The context, sdkAppID and config arguments are ignored in this stub. onConnecting and then
     * onConnectSuccess are posted at once to every registered listener, unlike the SDK, which
     * reports them as its connection to the server is made.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) {
            addIMSDKListener(listener);
        }
        for (V2TIMSDKListener l : sdkListeners) {
            V2TIMCloud.post(() -> {
                l.onConnecting();
                l.onConnectSuccess();
            });
        }
        return true;
    }

    public void unInitSDK() {
        logout(null);
        sdkListeners.clear();
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Any non-empty userID signs in (a new one becomes a user); the userSig must be non-empty. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        // In this stub the userSig is only checked for being non-empty, unlike the SDK, which has
        // the server verify the signature against the userID and app.
        if (userSig == null || userSig.isEmpty()) {
            V2TIMCloud.fail(callback, 70001, "userSig is empty");
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.user(userID);
            V2TIMCloud.clients.remove(this);
            loginUser = userID;
            // The status goes straight from logged out to V2TIM_STATUS_LOGINED here, and
            // V2TIM_STATUS_LOGINING is never set, unlike the SDK, which reports it while a login
            // is under way.
            status = V2TIM_STATUS_LOGINED;
            V2TIMCloud.clients.add(this);
        }
        V2TIMCloud.done(callback);
        conversationManager.fireSynced();
    }

    public void logout(V2TIMCallback callback) {
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.clients.remove(this);
            loginUser = null;
            status = V2TIM_STATUS_LOGOUT;
        }
        V2TIMCloud.done(callback);
    }

    /** The signed-in userID, null when signed out. */
    public String getLoginUser() { return loginUser; }

    public int getLoginStatus() { return status; }

    public long getServerTime() { return V2TIMCloud.now(); }

    /** Replaces the listener set before with setGroupListener; those added with addGroupListener stay. */
    public void setGroupListener(V2TIMGroupListener listener) { groupListener = listener; }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) { groupListeners.remove(listener); }

    /** Posts an event to every group listener of this client. */
    void fireGroup(java.util.function.Consumer<V2TIMGroupListener> event) {
        List<V2TIMGroupListener> all = new ArrayList<>(groupListeners);
        if (groupListener != null && !all.contains(groupListener)) {
            all.add(0, groupListener);
        }
        for (V2TIMGroupListener l : all) {
            V2TIMCloud.post(() -> event.accept(l));
        }
    }

    /** Returns the signed-in user, or reports "not logged in" to the callback and returns null. */
    String me(Object callback) {
        String me = loginUser;
        if (me == null) {
            if (callback instanceof V2TIMCallback) {
                V2TIMCloud.fail((V2TIMCallback) callback, V2TIMCloud.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (callback instanceof V2TIMValueCallback) {
                V2TIMCloud.fail((V2TIMValueCallback<?>) callback, V2TIMCloud.ERR_NOT_LOGGED_IN, "not logged in");
            }
        }
        return me;
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupID(groupID);
        info.setGroupName(groupName);
        groupManager.createGroup(info, null, callback);
    }

    /**
     * The message argument is ignored in this stub, unlike the SDK, which sends it with the join
     * request for approval.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        groupManager.join(groupID, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        groupManager.quit(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        groupManager.dismiss(groupID, callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String id : userIDList == null ? Collections.<String>emptyList() : userIDList) {
                if (V2TIMCloud.users.containsKey(id)) {
                    list.add(V2TIMCloud.users.get(id).profile.copy());
                }
            }
        }
        V2TIMCloud.done(callback, list);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = me(callback);
        if (me == null) {
            return;
        }
        V2TIMUserFullInfo updated;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMUserFullInfo stored = V2TIMCloud.user(me).profile;
            stored.apply(info);
            updated = stored.copy();
        }
        V2TIMCloud.done(callback);
        for (V2TIMManager c : V2TIMCloud.clientsOf(me)) {
            for (V2TIMSDKListener l : c.sdkListeners) {
                V2TIMCloud.post(() -> l.onSelfInfoUpdated(updated));
            }
        }
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createTextMessage(text);
        return messageManager.sendMessage(msg, userID, null, 0, false, null, V2TIMMessageManager.wrap(callback));
    }

    public String sendC2CCustomMessage(byte[] data, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createCustomMessage(data);
        return messageManager.sendMessage(msg, userID, null, 0, false, null, V2TIMMessageManager.wrap(callback));
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createTextMessage(text);
        return messageManager.sendMessage(msg, null, groupID, priority, false, null, V2TIMMessageManager.wrap(callback));
    }

    public String sendGroupCustomMessage(byte[] data, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createCustomMessage(data);
        return messageManager.sendMessage(msg, null, groupID, priority, false, null, V2TIMMessageManager.wrap(callback));
    }
}
