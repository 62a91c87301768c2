/*
 * Gives a notice search screen the same two MessageService calls: recording a notice action, which
 * yields a String, and listing notices, which yields AcademyNoticesListBean. Each call passes the
 * caller's RequestBody through unchanged and returns the service's Observable after composing it
 * with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AcademyNoticesSearchModel extends BaseModel {
    private final MessageService mMsgService;

    /**
     * The service is looked up once here and is final, so every later call reuses it.
     */
    public AcademyNoticesSearchModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<String>> addAcademyNoticeRecord(RequestBody requestBody) {
        return mMsgService.addAcademyNoticeRecord(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(RequestBody requestBody) {
        return mMsgService.getAcademyNoticeList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
