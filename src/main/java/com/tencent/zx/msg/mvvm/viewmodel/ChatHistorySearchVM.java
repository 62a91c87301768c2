/*
 * Backs a chat-history search screen. Bound fields hold the conversation id, group flags, group
 * name and chat info. Two binding commands open further search screens through ARouter and pass
 * those values as extras. searchGroup sends a keyword search for the conversation's group and
 * posts the result list to mSearchResult. The fields must be filled before a command fires or a
 * search runs, since each reads them at that moment.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.ChatHistorySearchModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class ChatHistorySearchVM extends BaseViewModel<ChatHistorySearchModel> {

    /**
     * Conversation id read by both navigation helpers and by searchGroup; it starts as an empty
     * string rather than null.
     */
    public ObservableField<String> conversationgId = new ObservableField<>("");

    /**
     * Picks the target screen in openPicAndVideoSearch and is passed on as isGroupLook to the data
     * search screen.
     */
    public ObservableField<Boolean> mIsGroupLook = new ObservableField<>(false);


    public ObservableField<Integer> groupType = new ObservableField<>(0);
    public ObservableField<String> groupName = new ObservableField<>();

    public ObservableField<ChatInfo> mChatInfo = new ObservableField<>();
    /**
     * Receives the keyword search result, or null when the request fails.
     */
    public SingleLiveEvent<List<DescribeGroupNewSearchBean>> mSearchResult = new SingleLiveEvent<>();



    public ChatHistorySearchVM(Application application, ChatHistorySearchModel model) {
        super(application, model);


    }
    public BindingCommand toPicAndVideoSearch = new BindingCommand(()->{
        openPicAndVideoSearch();
    });

    public BindingCommand toDataSearch = new BindingCommand(() -> {
        //数据搜索
        openDataSearch();
    });




    /**
     * Opens the picture and video search screen, or the group-look picture screen when
     * mIsGroupLook is true, and passes the conversation id and the chat info.
     */
    private void openPicAndVideoSearch(){
        String routerPath = "/msg/PicAndVideoSearchActivity";
        if(mIsGroupLook.get()){
            routerPath = "/msg/GroupLookPicActivity";
        }

        Postcard postcard = ARouter.getInstance().build(routerPath);
        postcard.withString("conversationID", conversationgId.get());
        postcard.withSerializable("chatInfo", mChatInfo.get());
        postcard.navigation();
    }

    /**
     * Opens the data search screen with the id, the group-look flag, the group type and the group
     * name as they stand when the command fires.
     */
    private void openDataSearch(){

        Postcard postcard = ARouter.getInstance().build("/msg/DataSearchActivity");
        postcard.withString("conversationID", conversationgId.get());
        postcard.withBoolean("isGroupLook", mIsGroupLook.get());
        postcard.withInt("group_type", groupType.get());
        postcard.withString("groupName", groupName.get());
        postcard.navigation();
    }


    /**
     * An id ending in one of the two appointment suffixes is cut at its last underscore before it
     * is sent as GroupId. For example "g1_subAppointment" becomes "g1", while "g1" or a null id is
     * sent unchanged.
     */
    public void searchGroup(String key){
        String conversationgId = this.conversationgId.get();
        if(conversationgId != null && (conversationgId.endsWith("_subAppointment") || conversationgId.endsWith("_mainAppointment"))) {
            conversationgId = conversationgId.substring(0, conversationgId.lastIndexOf("_"));
        }


        RequestBody requestBody = JsonUtils.json("GroupId", conversationgId, "Keyword", key, "RequestType", "client");
        mModel.getSearchGroupNews(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<DescribeGroupNewSearchBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting null lets the observer tell a failed search apart from an empty result
                // list.
                mSearchResult.setValue(null);
            }

            @Override
            public void onNext(List<DescribeGroupNewSearchBean> dataSikoGroupInfoUpdate) {
                super.onNext(dataSikoGroupInfoUpdate);
                mSearchResult.setValue(dataSikoGroupInfoUpdate);
            }
        });
    }




}
