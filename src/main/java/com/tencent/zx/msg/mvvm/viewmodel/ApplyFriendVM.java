/*
 * Supports sending a friend request. checkPrivateChatPermission publishes the server's permission
 * string through mPrivatePermission. createFriendRequest sends ReceiveId and RequestContent and
 * publishes the Boolean reply through mCreateFriendRequest.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.ApplyFriendModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class ApplyFriendVM extends BaseViewModel<ApplyFriendModel> {

    public SingleLiveEvent<String> mPrivatePermission = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mCreateFriendRequest = new SingleLiveEvent<>();
    /**
     * Holds the text of the most recent request; it is stored before sending, so it keeps that
     * text even if the call fails.
     */
    public String mRequestContent;

    public ApplyFriendVM(Application application, ApplyFriendModel model) {
        super(application, model);
    }

    /**
     * 检查用户私信权限
     */
    public void checkPrivateChatPermission(String userId){
        mModel.checkPrivateChatPermission(userId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this, 2){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mPrivatePermission.setValue(s);
                    }
                });
    }

    /**
     * 添加好友请求
     */
    public void createFriendRequest(String receiveId, String requestContent){
        mRequestContent = requestContent;
        RequestBody json = JsonUtils.json(
                "ReceiveId", receiveId,
                "RequestContent", requestContent);
        mModel.createFriendRequest(json).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(this, 2){
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                mCreateFriendRequest.setValue(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling runs, the translucent loading view is explicitly
                // hidden so it is not left showing on failure.
                super.onError(e);
                postShowTransLoadingViewEvent(false);
            }
        });
    }


}
