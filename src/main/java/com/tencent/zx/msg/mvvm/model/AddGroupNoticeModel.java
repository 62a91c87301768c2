/*
 * Forwards one request, creating a group notice from a caller-built RequestBody, to MessageService
 * and returns the String-payload Observable composed with RxAdapter.schedulersTransformer().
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

public class AddGroupNoticeModel extends BaseModel {

    private MessageService mMsgService;

    public AddGroupNoticeModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * This model does not subscribe, so the request result reaches the view model only once it
     * subscribes.
     */
    public Observable<RespRootDTO<String>> createGroupNotice(RequestBody requestBody) {
        return mMsgService.createGroupNotice(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
