/*
 * Serves a friend-request screen with two MessageService calls. The first checks private-chat
 * permission for a user id and yields a String. The second submits a friend request built by the
 * caller and yields a Boolean.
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

public class ApplyFriendModel extends BaseModel {
    private MessageService mMessageService= RetrofitManager.getMessageService();
    public ApplyFriendModel(Application application) {
        super(application);
    }

    /**
     * The userId String is passed through unchanged, and the result type is a String rather than a
     * Boolean.
     */
    public Observable<RespRootDTO<String>> checkPrivateChatPermission(String userId) {
        return mMessageService.checkPrivateChatPermission(userId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The Boolean payload inside RespRootDTO carries the request outcome, and the caller must
     * subscribe to send and read it.
     */
    public Observable<RespRootDTO<Boolean>> createFriendRequest(RequestBody requestBody) {
        return mMessageService.createFriendRequest(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
