/*
 * Collects the friend-profile requests of MessageService: a private-chat permission check,
 * deleting a friend, checking unfriend permission and verifying a friend request. Permission and
 * delete calls take a userId String, while verification takes a RequestBody. Each call returns the
 * service Observable composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class FriendProfileModel extends BaseModel {
    private MessageService mMessageService= RetrofitManager.getMessageService();
    public FriendProfileModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<String>> checkPrivateChatPermission(String userId) {
        return mMessageService.checkPrivateChatPermission(userId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The userId is forwarded as given, and the Boolean payload carries the outcome of the
     * deletion.
     */
    public Observable<RespRootDTO<Boolean>> delFriend(String userId) {
        return mMessageService.delFriend(userId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * A separate request from delFriend, so a caller can check the permission before offering
     * deletion.
     */
    public Observable<RespRootDTO<Boolean>> getUnFriendPermission(String userId) {
        return mMessageService.getUnFriendPermission(userId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The body is built by the caller, and this method adds no fields before sending it on.
     */
    public Observable<RespRootDTO<Boolean>> verifyFriendRequest(RequestBody requestBody) {
        return mMessageService.verifyFriendRequest(requestBody).compose(RxAdapter.schedulersTransformer());
    }


}
