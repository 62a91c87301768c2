/*
 * Gives the chat screen three MessageService calls: a private-chat permission check for a user, a
 * paged list of enrolled book fetches, and a meeting URL lookup. Each method returns the service
 * Observable composed with RxAdapter.schedulersTransformer(), and the service reference is set
 * once in the constructor.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class ChatModel extends BaseModel {
    private MessageService mMsgService;
    public ChatModel(Application application) {
        super(application);
        // Unlike the final fields in similar models, this field is not final, but it is assigned
        // only here.
        mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<String>> checkPrivateChatPermission(String userId){
           return mMsgService.checkPrivateChatPermission(userId).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * page is a String forwarded as given, and each call returns one page as a List of
     * BookListBean.
     */
    public Observable<RespRootDTO<List<BookListBean>>> describeEnrollFetchBook(String page) {
        return mMsgService.describeEnrollFetchBook(page).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Takes no arguments and yields the URL as a plain String payload.
     */
    public Observable<RespRootDTO<String>> getClientTencentMeetingUrl() {
        return mMsgService.getClientTencentMeetingUrl().compose(RxAdapter.schedulersTransformer());
    }


}
