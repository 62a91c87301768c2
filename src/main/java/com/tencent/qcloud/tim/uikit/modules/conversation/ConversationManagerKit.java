package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.api.dto.message.FoldGroupBean;
import com.tencent.zx.api.dto.message.FriendApplicationBean;
import com.tencent.zx.api.dto.message.HideGroupBean;
import com.tencent.zx.api.dto.message.MessageRemindBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The conversation list: the signed-in user's IM conversations as rows, less hidden ones
 * (HideGroupBean, until a newer message), with folded groups (FoldGroupBean) under one row
 * (-666666), sub-appointment groups kept out (they show in their appointment), a friend-request row
 * (-888888), the groups' notification settings (MessageRemindBean), and the unread total.
 */
public class ConversationManagerKit {

    private static final String TAG = "ConversationManagerKit";
    public static final String FOLD_ID = "-666666";
    public static final String FRIEND_APPLICATION_ID = "-888888";
    private static final String SUB_APPOINTMENT = "_subAppointment";
    private static final int PAGE = 100;

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final Map<String, ConversationInfo> mConversations = new LinkedHashMap<>();
    private final Set<String> mFoldGroups = new HashSet<>();
    private final Map<String, Long> mHiddenGroups = new HashMap<>();
    private final Map<String, Integer> mRemindMap = new HashMap<>();
    private final List<ConversationInfo> mFoldList = new ArrayList<>();
    private final List<ConversationInfo> mHiddenList = new ArrayList<>();
    private final List<ConversationInfo> mSubAppointList = new ArrayList<>();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private Object mFriendApplication;
    private int mFriendApplicationUnRead;
    private int mUnreadTotal;
    private boolean mLocalLoaded;

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                refreshConversation(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refreshConversation(conversationList);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    public ConversationProvider getProvider() {
        return mProvider;
    }

    /**
     * Loads the conversations from IM from nextSeq on (0: all of them again), then shows them.
     */
    public void loadConversation(long nextSeq, final IUIKitCallBack callBack) {
        if (nextSeq == 0) {
            mConversations.clear();
        }
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    put(conversation);
                }
                if (!result.isFinished()) {
                    loadConversation(result.getNextSeq(), callBack);
                    return;
                }
                rebuild();
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadConversation failed: " + code + " " + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }
        });
    }

    /**
     * New or changed IM conversations; null only shows the rows again.
     */
    public void refreshConversation(List<V2TIMConversation> conversations) {
        if (conversations != null) {
            for (V2TIMConversation conversation : conversations) {
                put(conversation);
            }
        }
        rebuild();
    }

    private void put(V2TIMConversation conversation) {
        ConversationInfo info = toConversationInfo(conversation);
        mConversations.put(info.getConversationId(), info);
    }

    private ConversationInfo toConversationInfo(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversationId(conversation.getConversationID());
        info.setGroup(isGroup);
        info.setId(isGroup ? conversation.getGroupID() : conversation.getUserID());
        info.setGroupType(conversation.getGroupType());
        info.setTitle(TextUtils.isEmpty(conversation.getShowName()) ? info.getId() : conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setTop(conversation.isPinned());
        info.setUnRead(conversation.getUnreadCount());
        MessageInfo last = MessageInfoUtil.createMessageInfo(conversation.getLastMessage());
        if (last != null) {
            info.setLastMessage(last);
            info.setLastMessageTime(last.getMsgTime());
            CharSequence custom = customText(last);
            if (custom != null) {
                info.setCustomLastMsg(custom.toString());
            }
        }
        info.setAtInfoText(atText(conversation.getGroupAtInfoList()));
        return info;
    }

    private static CharSequence customText(MessageInfo last) {
        for (TUIConversationControllerListener l : TUIKitListenerManager.getInstance().getTUIConversationListeners()) {
            CharSequence text = l.getConversationDisplayString(last);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static String atText(List<V2TIMGroupAtInfo> atInfos) {
        if (atInfos == null || atInfos.isEmpty() || TUIKit.getAppContext() == null) {
            return "";
        }
        boolean me = false;
        boolean all = false;
        for (V2TIMGroupAtInfo at : atInfos) {
            me |= at.getAtType() == V2TIMGroupAtInfo.TIM_AT_ME || at.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME;
            all |= at.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL || at.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME;
        }
        if (me) {
            return TUIKit.getAppContext().getString(R.string.ui_at_me);
        }
        return all ? TUIKit.getAppContext().getString(R.string.ui_at_all) : "";
    }

    private void loadLocal() {
        mFoldGroups.clear();
        for (FoldGroupBean bean : LitePal.findAll(FoldGroupBean.class)) {
            mFoldGroups.add(bean.getGroupId());
        }
        mHiddenGroups.clear();
        for (HideGroupBean bean : LitePal.findAll(HideGroupBean.class)) {
            mHiddenGroups.put(bean.getConversationId(), bean.getLastMsgTime());
        }
        mRemindMap.clear();
        for (MessageRemindBean bean : LitePal.findAll(MessageRemindBean.class)) {
            mRemindMap.put(bean.getGroupId(), bean.getGroupMessageRemind());
        }
        mLocalLoaded = true;
    }

    private static String baseGroupId(String id) {
        if (id != null && (id.endsWith("_mainAppointment") || id.endsWith(SUB_APPOINTMENT))) {
            return id.substring(0, id.lastIndexOf("_"));
        }
        return id;
    }

    /**
     * Shows the rows again, on the main thread.
     */
    private void rebuild() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            BackgroundTasks.getInstance().runOnUiThread(this::rebuild);
            return;
        }
        if (!mLocalLoaded) {
            loadLocal();
        }
        List<ConversationInfo> shown = new ArrayList<>();
        mFoldList.clear();
        mHiddenList.clear();
        mSubAppointList.clear();
        int unread = 0;
        for (ConversationInfo info : mConversations.values()) {
            if (info.isGroup()) {
                Integer remind = mRemindMap.get(baseGroupId(info.getId()));
                info.setRemindType(remind == null ? 1 : remind);
            }
            if (info.getRemindType() != 0) {
                unread += info.getUnRead();
            }
            Long hiddenAt = mHiddenGroups.get(info.getConversationId());
            if (hiddenAt != null && info.getLastMessageTime() <= hiddenAt) {
                mHiddenList.add(info);
            } else if (info.isGroup() && info.getId().endsWith(SUB_APPOINTMENT)) {
                mSubAppointList.add(info);
            } else if (info.isGroup() && mFoldGroups.contains(info.getId())) {
                mFoldList.add(info);
            } else {
                shown.add(info);
            }
        }
        Collections.sort(mFoldList, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        if (!mFoldList.isEmpty()) {
            shown.add(foldRow());
        }
        ConversationInfo friendRow = friendApplicationRow();
        if (friendRow != null) {
            shown.add(friendRow);
            unread += mFriendApplicationUnRead;
        }
        Collections.sort(shown, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        mProvider.setDataSource(shown);
        EventBus.getDefault().post(new BaseActivityEvent<>(EventCode.MsgCode.MSG_REFRESH_FOLD_GROUP));
        mUnreadTotal = unread;
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
            watcher.updateUnread(mUnreadTotal);
        }
    }

    private ConversationInfo foldRow() {
        ConversationInfo newest = mFoldList.get(0);
        ConversationInfo row = new ConversationInfo();
        row.setType(ConversationInfo.TYPE_CUSTOM);
        row.setId(FOLD_ID);
        row.setConversationId(FOLD_ID);
        row.setGroup(true);
        row.setResId(R.drawable.conversation_fold_group);
        row.setTitle(TUIKit.getAppContext() == null ? "" : TUIKit.getAppContext().getString(R.string.conversation_fold_group));
        int unread = 0;
        for (ConversationInfo info : mFoldList) {
            if (info.getRemindType() != 0) {
                unread += info.getUnRead();
            }
        }
        row.setUnRead(unread);
        row.setLastMessage(newest.getLastMessage());
        row.setLastMessageTime(newest.getLastMessageTime());
        String text = newest.getLastMessage() == null || newest.getLastMessage().getExtra() == null ? ""
                : newest.getLastMessage().getExtra().toString();
        row.setCustomLastMsg(newest.getTitle() + ": " + text);
        return row;
    }

    private ConversationInfo friendApplicationRow() {
        String nickName;
        String wording;
        long addTime;
        if (mFriendApplication instanceof V2TIMFriendApplication) {
            V2TIMFriendApplication application = (V2TIMFriendApplication) mFriendApplication;
            nickName = application.getNickname();
            wording = application.getAddWording();
            addTime = application.getAddTime();
        } else if (mFriendApplication instanceof FriendApplicationBean) {
            FriendApplicationBean application = (FriendApplicationBean) mFriendApplication;
            nickName = application.getNickName();
            wording = application.getAddWording();
            addTime = application.getAddTime();
        } else {
            return null;
        }
        ConversationInfo row = new ConversationInfo();
        row.setType(ConversationInfo.TYPE_CUSTOM);
        row.setId(FRIEND_APPLICATION_ID);
        row.setConversationId(FRIEND_APPLICATION_ID);
        row.setResId(R.drawable.conversation_friend_application);
        row.setTitle(TUIKit.getAppContext() == null ? "" : TUIKit.getAppContext().getString(R.string.conversation_friend_application));
        row.setCustomLastMsg(nickName + (TextUtils.isEmpty(wording) ? "" : ": " + wording));
        row.setLastMessageTime(addTime);
        row.setUnRead(mFriendApplicationUnRead);
        return row;
    }

    public List<ConversationInfo> getFoldGroup() {
        return new ArrayList<>(mFoldList);
    }

    public List<ConversationInfo> getHideGroupConversationInfo() {
        return new ArrayList<>(mHiddenList);
    }

    /**
     * Shows a hidden conversation again.
     */
    public void removeHideGroup(ConversationInfo info) {
        LitePal.deleteAll(HideGroupBean.class, "ConversationId=?", info.getConversationId());
        refreshHiddeGroup();
    }

    /**
     * Hides a conversation now (its row is stored by HideGroupManager).
     */
    public void addHiddeGroup(ConversationInfo info) {
        mHiddenGroups.put(info.getConversationId(), info.getLastMessageTime());
        rebuild();
    }

    public void refreshHiddeGroup() {
        mLocalLoaded = false;
        rebuild();
    }

    public void refreshFoldGroup() {
        mLocalLoaded = false;
        rebuild();
    }

    public void refreshRemindMap() {
        mLocalLoaded = false;
        rebuild();
    }

    public void removeFoldGroup(String groupId) {
        LitePal.deleteAll(FoldGroupBean.class, "groupId=?", groupId);
        mFoldGroups.remove(groupId);
    }

    public void removeSubAppointGroup(String groupId) {
        for (int i = mSubAppointList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mSubAppointList.get(i).getId(), groupId)) {
                mSubAppointList.remove(i);
            }
        }
    }

    /**
     * Deletes the conversation of a user or group from IM and from the list.
     */
    public void deleteConversation(String id, boolean isGroup) {
        final String conversationId = (isGroup ? "group_" : "c2c_") + id;
        mConversations.remove(conversationId);
        rebuild();
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteConversation " + conversationId + " failed: " + code + " " + desc);
            }
        });
    }

    public void setTimFriendApplication(Object application) {
        mFriendApplication = application;
    }

    public void setFriendApplicationUnRead(int count) {
        mFriendApplicationUnRead = count;
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
            watcher.updateUnread(mUnreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) {
            mUnreadWatchers.clear();
        } else {
            mUnreadWatchers.remove(watcher);
        }
    }

    /**
     * Forgets the rows of the screen that showed them (the list loads again on the next load).
     */
    public void destroyConversation() {
        mProvider.setOnDataChangedListener(null);
    }

    /**
     * Forgets everything of the signed-out user.
     */
    public void clearData() {
        mConversations.clear();
        mFoldList.clear();
        mHiddenList.clear();
        mSubAppointList.clear();
        mFriendApplication = null;
        mFriendApplicationUnRead = 0;
        mUnreadTotal = 0;
        mLocalLoaded = false;
        mProvider.setDataSource(new ArrayList<>());
        for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
            watcher.updateUnread(0);
        }
    }

    /**
     * Told the unread total whenever it may have changed.
     */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
