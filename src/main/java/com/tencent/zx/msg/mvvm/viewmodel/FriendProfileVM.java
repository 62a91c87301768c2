/*
 * Sends friend-related requests through the model. Each Rx stream passes through
 * RxAdapter.resultTransformer and an RxObserver bound to this view model. Every outcome is
 * published on its own SingleLiveEvent, and callers observe the matching event because no method
 * returns a value.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.FriendProfileModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class FriendProfileVM extends BaseViewModel<FriendProfileModel> {
    /**
     * checkPrivateChatPermission sets this to the server string, or to null when the request
     * fails, so observers must treat null as failure.
     */
    public SingleLiveEvent<String> mPrivatePermission = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mUnFriendPermission = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mDelFriendPermission = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mVerifyFriendPermission = new SingleLiveEvent<>();

    public FriendProfileVM(@NonNull Application application, FriendProfileModel model) {
        super(application, model);
    }

    public void checkPrivateChatPermission(String id) {
        mModel.checkPrivateChatPermission(id).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPrivatePermission.setValue(null);
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                mPrivatePermission.setValue(result);
            }
        });
    }


    /**
     * 删除好友
     */
    public void delFriend(String id) {
        // Only a failure hides the transparent loading view here; a success passes its result to
        // mDelFriendPermission.
        mModel.delFriend(id).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postShowTransLoadingViewEvent(false);
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                mDelFriendPermission.setValue(result);
            }
        });
    }


    /**
     * This method has no onError override, so a failed request emits nothing on
     * mUnFriendPermission and only RxObserver's default error handling runs.
     */
    public void getUnFriendPermission(String id) {
        mModel.getUnFriendPermission(id).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(this) {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                mUnFriendPermission.setValue(result);
            }
        });
    }


    /**
     * 加为好友校验
     */
    public void verifyFriendRequest(String requestId, int status) {
        // The body carries RequestId and Status, with status sent as the given int. Error handling
        // matches delFriend: a failure hides the loading view and a success goes to
        // mVerifyFriendPermission.
        RequestBody requestBody = JsonUtils.json("RequestId", requestId, "Status", status);
        mModel.verifyFriendRequest(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postShowTransLoadingViewEvent(false);
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                mVerifyFriendPermission.setValue(result);
            }
        });
    }
}
