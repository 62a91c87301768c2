/*
 * Fetches the sign-up list: getSignUpList passes the caller's JSON body to the MessageService
 * taken once in the constructor. It composes the returned Observable with
 * RxAdapter.schedulersTransformer() before handing it back.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class SignUpListModel extends BaseModel{
    private final MessageService mMsgService;

    public SignUpListModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<SignUpListBean>> getSignUpList(RequestBody json) {
        return mMsgService.getSignUpList(json).compose(RxAdapter.schedulersTransformer());
    }
}
