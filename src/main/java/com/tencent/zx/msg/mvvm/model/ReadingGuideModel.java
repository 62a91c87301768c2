/*
 * Lists reading guides, reads one guide's detail by id and posts a reading-guide record, all
 * through the message service. Each method forwards its argument unchanged, composes with
 * RxAdapter.schedulersTransformer() and returns the Observable unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ReadingGuideModel extends BaseModel {
    private MessageService mMsgService;

    public ReadingGuideModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * ReadingGuideSearchModel wraps this same getReadingGuideList call, so a change to the request
     * format affects both.
     */
    public Observable<RespRootDTO<ReadingGroupListBean>> getReadingGuideList(RequestBody requestBody) {
        return mMsgService.getReadingGuideList(requestBody).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<ReadingGroupDetailBean>> getReadingGuideDetail(String readingGuideId) {
        return mMsgService.getReadingGuideDetail(readingGuideId).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * This is also duplicated in ReadingGuideSearchModel; the reply is a String, not a Boolean.
     */
    public Observable<RespRootDTO<String>> addReadingGuideRecord(RequestBody requestBody) {
        return mMsgService.addReadingGuideRecord(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
