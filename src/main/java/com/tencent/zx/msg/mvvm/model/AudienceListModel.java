/*
 * Wraps a single MessageService request that lists the audience for a caller-built RequestBody and
 * yields AudienceListBean. The returned Observable is composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AudienceListModel extends BaseModel {

    private final MessageService mMsgService;

    public AudienceListModel(Application application) {
        super(application);
        // Looked up once per model instance, and the final field keeps it from being replaced
        // later.
        mMsgService =RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<AudienceListBean>> getAudienceList(RequestBody requestBody) {
        return mMsgService.getAudienceList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
