package com.tencent.zx.base.manager;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.zx.api.dto.message.FriendApplicationBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import org.greenrobot.eventbus.EventBus;

public class FriendApplicationManager {
    private static FriendApplicationManager instance;

    /**
     * Registering the listener here means it happens once, on the first getInstance call.
     */
    private FriendApplicationManager() {
        init();
    }

    public static synchronized FriendApplicationManager getInstance() {
        if (instance == null) {
            synchronized (RemindUpdateManger.class) {
                if (instance == null) {
                    instance = new FriendApplicationManager();
                }
            }
        }
        return instance;
    }

    public Object getFirstApplication(){
        return mFirstApplication;
    }

    private Object mFirstApplication;

    private List<Object> mFriendApplicationList = new ArrayList<>();

    private void init(){
        // 注册好友变更通知
        V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
            @Override
            public void onBlackListAdd(List<V2TIMFriendInfo> infoList) {
                super.onBlackListAdd(infoList);
            }

            @Override
            public void onBlackListDeleted(List<String> userIDList) {
                super.onBlackListDeleted(userIDList);
            }

            @Override
            public void onFriendApplicationListAdded(List<V2TIMFriendApplication> list) {
                super.onFriendApplicationListAdded(list);
                // The list is refreshed before the event is posted. Friend-info changes only post
                // an event, and the read notice only refreshes.
                refreshFriendApplicationList();
                BaseEvent event = new BaseActivityEvent<>(EventCode.MsgCode.FRIEND_APPLICATION_ADDED);
                event.setData(list);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFriendApplicationListDeleted(List<String> list) {
                super.onFriendApplicationListDeleted(list);
                refreshFriendApplicationList();
                BaseEvent event = new BaseActivityEvent<>(EventCode.MsgCode.FRIEND_APPLICATION_DELETED);
                event.setData(list);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFriendApplicationListRead() {
                super.onFriendApplicationListRead();
                refreshFriendApplicationList();
            }

            @Override
            public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
                super.onFriendInfoChanged(infoList);
                BaseEvent event = new BaseActivityEvent<>(EventCode.MsgCode.FRIEND_INFO_CHANGED);
                event.setData(infoList);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> infoList) {
                super.onFriendListAdded(infoList);
                refreshFriendApplicationList();
                BaseEvent event = new BaseActivityEvent<>(EventCode.MsgCode.FRIEND_ADDED);
                event.setData(infoList);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFriendListDeleted(List<String> userIDList) {
                super.onFriendListDeleted(userIDList);
                refreshFriendApplicationList();
                BaseEvent event = new BaseActivityEvent<>(EventCode.MsgCode.FRIEND_DELETED);
                event.setData(userIDList);
                EventBus.getDefault().post(event);
            }
        });
    }


    public void refreshFriendApplicationList(){
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // A null result leaves the cached list, the first application and the unread count
                // unchanged.
                if (v2TIMFriendApplicationResult == null) {
                    return;
                }
                List<V2TIMFriendApplication> list = v2TIMFriendApplicationResult.getFriendApplicationList();
                // This must run before setTimFriendApplication, because it is what sets
                // mFirstApplication.
                mFriendApplicationList = returnAllList(list);
                ConversationManagerKit.getInstance().setTimFriendApplication(mFirstApplication);
                // list has already been filtered in place by returnAllList, so the count excludes
                // type-2 entries, repeated nicknames and locally saved applications.
                ConversationManagerKit.getInstance().setFriendApplicationUnRead(list.size());
                ConversationManagerKit.getInstance().refreshConversation(null);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 合并IM好友申请与本地保存的好友申请，并记录最新的一条
     *
     */
    public List<Object> returnAllList(List<V2TIMFriendApplication> friendApplicationList){
        // Reset first, so when both sources are empty the first application stays null.
        mFirstApplication = null;
        V2TIMFriendApplication firstApplication = null;
        // The result mixes V2TIMFriendApplication and FriendApplicationBean objects. IM entries
        // come first, then local ones newest-first, and the two groups are not interleaved by
        // time.
        List<Object> list = new ArrayList<>();
        List<String> mNameList = new ArrayList<>();
        String name;
        if (friendApplicationList != null && !friendApplicationList.isEmpty()){
            // Walking backwards keeps remove(i) from shifting unvisited indices. Removal changes
            // the caller's list. For a repeated nickname the entry with the highest index is kept,
            // e.g. [A0, B1, A2] becomes [B1, A2].
            for (int i = friendApplicationList.size() - 1; i >= 0; i--){
                V2TIMFriendApplication friendApplication = friendApplicationList.get(i);
                name = friendApplication.getNickname();
                if (friendApplication.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT || mNameList.contains(name)){
                    friendApplicationList.remove(i);
                }else{
                    mNameList.add(name);
                }
            }
            if (!friendApplicationList.isEmpty()){
                // 按添加时间倒序
                friendApplicationList.sort((o1, o2) -> (int) (o2.getAddTime() - o1.getAddTime()));
                list.addAll(friendApplicationList);
                firstApplication = friendApplicationList.get(0);
            }
        }

        List<FriendApplicationBean> friendApplicationBeans = LitePal.order("addTime desc").find(FriendApplicationBean.class);
        if (friendApplicationBeans != null && !friendApplicationBeans.isEmpty()){
            if (firstApplication == null){
                mFirstApplication = friendApplicationBeans.get(0);
            }else{
                // Strictly greater, so on equal addTime the local bean becomes the first
                // application.
                if (firstApplication.getAddTime() > friendApplicationBeans.get(0).getAddTime()){
                    mFirstApplication = firstApplication;
                }else{
                    mFirstApplication = friendApplicationBeans.get(0);
                }
            }
            list.addAll(friendApplicationBeans);
        }else{
            mFirstApplication = firstApplication;
        }
        return list;
    }
}
