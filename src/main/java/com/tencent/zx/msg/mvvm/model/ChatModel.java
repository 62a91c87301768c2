package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import unnamed.tt3;

public class ChatModel extends BaseModel {
    private MessageService mMsgService;
    public ChatModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    public tt3<RespRootDTO<String>> checkPrivateChatPermission(String userId){
           return mMsgService.checkPrivateChatPermission(userId).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Page is a string and is the only paging argument; no size is passed.
     */
    public tt3<RespRootDTO<List<BookListBean>>> describeEnrollFetchBook(String page) {
        return mMsgService.describeEnrollFetchBook(page).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Takes no arguments, and the URL arrives as a String payload.
     */
    public tt3<RespRootDTO<String>> getClientTencentMeetingUrl() {
        return mMsgService.getClientTencentMeetingUrl().compose(RxAdapter.schedulersTransformer());
    }


}
