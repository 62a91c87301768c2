/*
 * Repeats two of ReadingGuideModel's calls, the guide list and adding a record, but leaves out the
 * detail lookup. Arguments are forwarded unchanged, and results are composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ReadingGuideSearchModel extends BaseModel {
    private final MessageService mMsgService;

    public ReadingGuideSearchModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * Any search criteria travel inside the RequestBody built by the caller; this method adds
     * nothing to it.
     */
    public Observable<RespRootDTO<ReadingGroupListBean>> getReadingGuideList(RequestBody requestBody) {
        return mMsgService.getReadingGuideList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * This is identical to ReadingGuideModel.addReadingGuideRecord, so both screens post records
     * through the same call.
     */
    public Observable<RespRootDTO<String>> addReadingGuideRecord(RequestBody requestBody) {
        return mMsgService.addReadingGuideRecord(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
