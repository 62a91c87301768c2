/*
 * Sends two group-message setting changes through the message service, each taking a RequestBody
 * built by the caller and returning a Boolean-wrapped response. Results are composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class GroupMsgSettingsModel extends BaseModel {
    private MessageService mMsgservice;

    public GroupMsgSettingsModel(Application application) {
        super(application);
        mMsgservice = RetrofitManager.getMessageService();
    }

    /**
     * The parameter has the same name as its type, RequestBody, and inside the body that name
     * refers to the parameter, which goes to modifyGroupMsgRemind as is.
     */
    public Observable<RespRootDTO<Boolean>> modifyRemind(RequestBody RequestBody) {
        return mMsgservice.modifyGroupMsgRemind(RequestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> modifyGroupFold(@Body RequestBody RequestBody) {
        return mMsgservice.modifyGroupFold(RequestBody)
                .compose(RxAdapter.schedulersTransformer());
    }
}
