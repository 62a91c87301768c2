/*
 * Exposes two notice requests of the shared MessageService as Observables for a view model. One
 * records a notice action and yields a String payload, and the other fetches a page of notices as
 * AcademyNoticesListBean. The service reference is taken once in the constructor, and both methods
 * reuse it.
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

public class AcademyAnnouncementsModel extends BaseModel {
    /**
     * Set only in the constructor and never reassigned, so both request methods go through the
     * same service instance.
     */
    private final MessageService mMsgService;
    public AcademyAnnouncementsModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }
    /**
     * Nothing is subscribed here, so the caller subscribes to the returned Observable and owns its
     * disposal.
     */
    public Observable<RespRootDTO<String>> addAcademyNoticeRecord(RequestBody requestBody) {
        return this.mMsgService.addAcademyNoticeRecord(requestBody).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(RequestBody requestBody) {
        return this.mMsgService.getAcademyNoticeList(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
