/*
 * Searches the local IM message store for one group's messages of six element types, keeps only
 * those sent by mUserId, and places them in the refresh list. A live-type custom message is kept
 * only when its JSON payload has a non-zero roomStatus. loadMore starts the search and loadData
 * does nothing, so mGroupId and mUserId must be set before the first loadMore.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.mvvm.model.GroupMemberSearchModel;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSearchViewModel extends BaseRefreshViewModel<V2TIMMessage, GroupMemberSearchModel> {
    public ObservableField<String> mGroupId = new ObservableField<>();
    public ObservableField<Integer> mMsgSeq = new ObservableField<>();
    public ObservableField<String> mUserName = new ObservableField<>();
    public ObservableField<String> mUserId = new ObservableField<>();

    public GroupMemberSearchViewModel(@NonNull Application application, GroupMemberSearchModel model) {
        super(application, model);
        // Both paging values are set here, but the search parameters use neither, so they do not
        // limit the query.
        mPageNumber = 0;
        mPageSize = 20;
    }

    public void getGroupMemberSearchResult() {
        List<Integer> messageTypeList = new ArrayList<>();
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        messageTypeList.add(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        V2TIMMessageSearchParam param = new V2TIMMessageSearchParam();
        // The conversation ID is "group_" followed by the group id, so "abc" becomes "group_abc"
        // and a null id becomes "group_null".
        param.setConversationID("group_" + mGroupId.get());
        param.setMessageTypeList(messageTypeList);
        V2TIMManager.getMessageManager().searchLocalMessages(param, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult searchResult) {
                // The search is not paged and returns every match, so earlier results are replaced.
                getList().clear();
                if (searchResult.getTotalCount() > 0) {
                    // Only the first result item is read; since a single conversation ID is set,
                    // its matches belong to that conversation.
                    V2TIMMessageSearchResultItem searchResultItem = searchResult.getMessageSearchResultItems().get(0);
                    List<V2TIMMessage> list = new ArrayList<>();
                    for (V2TIMMessage v2TIMMessage : searchResultItem.getMessageList()) {
                        // TextUtils.equals is null-safe, and any message from a different sender
                        // is dropped.
                        if (TextUtils.equals(v2TIMMessage.getSender(), mUserId.get())) {
                            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(v2TIMMessage);
                            // The conversion to MessageInfo is used here only to detect the live
                            // message type among custom messages.
                            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && info.getMsgType() == MessageInfo.MSG_TYPE_LIVE) {
                                V2TIMCustomElem ele = v2TIMMessage.getCustomElem();
                                // The custom payload bytes are decoded with the platform default
                                // charset and parsed as LiveMessageInfo. A roomStatus of 0 drops
                                // the message, and any other value keeps it.
                                if (new Gson().fromJson(new String(ele.getData()), LiveMessageInfo.class).roomStatus != 0) {
                                    list.add(v2TIMMessage);
                                }
                            } else {
                                list.add(v2TIMMessage);
                            }
                        }
                    }
                    // Results are added to the list, which was cleared above.
                    getList().addAll(list);
                }
            }

            // An error leaves the list as it was and posts no event.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void loadMore() {
        // super.loadMore runs before the search, so any paging bookkeeping in BaseRefreshViewModel
        // happens first.
        super.loadMore();
        getGroupMemberSearchResult();
    }

    /**
     * This method is left empty, so a refresh through loadData sends no search.
     */
    @Override
    public void loadData() {
    }
}
