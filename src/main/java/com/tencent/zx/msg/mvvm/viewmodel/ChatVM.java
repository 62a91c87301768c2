/*
 * Runs three independent server requests for a chat screen: a private chat permission check, a
 * book fetch for an enrolment and a meeting link lookup. Each result is posted to its own
 * SingleLiveEvent for the screen to observe. The calls share no state beyond the model and can run
 * in any order.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.ChatModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

public class ChatVM extends BaseViewModel<ChatModel> {
    public ChatVM(Application application, ChatModel model) {
        super(application, model);
    }

    public SingleLiveEvent<String> tencentMeetingLink = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mPrivatePermission = new SingleLiveEvent<>();
    public SingleLiveEvent<List<BookListBean>>  mBookListBean = new SingleLiveEvent<>();

    /**
     * Only a successful check posts to mPrivatePermission; a failed check posts nothing from this
     * class.
     */
    public void checkPrivateChatPermission(String conversationID){
        mModel.checkPrivateChatPermission(conversationID)
                .compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mPrivatePermission.setValue(s);
            }
        });
    }

    public void fetchBook(String enrollId){
        // A null or empty enrolment id sends no request and posts nothing to mBookListBean.
        if(TextUtils.isEmpty(enrollId)) return;
        mModel.describeEnrollFetchBook(enrollId)
                .compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<BookListBean>>(this) {
            @Override
            public void onNext(List<BookListBean> bookListBeans) {
                super.onNext(bookListBeans);
                mBookListBean.setValue(bookListBeans);
            }
        });
    }

    public void getClientTencentMeetingUrl(){
        mModel.getClientTencentMeetingUrl()
                .compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting an empty string on failure means an observer always gets a value and can
                // treat empty as no link.
                tencentMeetingLink.setValue("");
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                tencentMeetingLink.setValue(s);
            }
        });
    }
}
