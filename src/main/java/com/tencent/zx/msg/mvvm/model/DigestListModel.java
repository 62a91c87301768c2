/*
 * Backs digest list and detail screens across three content kinds, guides, references and speaking
 * entries, plus favorites and read state. Each kind has a list call taking a RequestBody that
 * yields DigestListBean and a detail call taking an id String that yields DigestDetailBean. All
 * calls return the service Observable composed with RxAdapter.schedulersTransformer(), leaving
 * subscription to the caller.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.DigestListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class DigestListModel extends BaseModel {
    private MessageService mMsgService;
    /**
     * A second service alongside MessageService, used only for creating favorites.
     */
    private final CommonService mCommonService;

    public DigestListModel(Application application) {
        super(application);
        // Both services are looked up once per model instance, and every call reuses them.
        mMsgService= RetrofitManager.getMessageService();
        this.mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * Creating a favorite goes through CommonService, while deleting one goes through
     * MessageService, so changes to one favorites path do not affect the other.
     */
    public Observable<RespRootDTO<String>> createFavorites(RequestBody requestBody) {
        return mCommonService.createFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> deleteFavorites(@Body RequestBody requestBody) {
        return mMsgService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Detail calls take a bare id String and share DigestDetailBean as their result type across
     * guides, references and speaking entries.
     */
    public Observable<RespRootDTO<DigestDetailBean>> getGuideDetail( String guideId) {
        return mMsgService.getGuideDetail(guideId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestListBean>> getGuideList( RequestBody requestBody) {
        return mMsgService.getGuideList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getReferInfoDetail(String referId) {
        return mMsgService.getReferInfoDetail(referId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * List calls take a caller-built RequestBody, so paging and filters live in the body, not in
     * this model.
     */
    public Observable<RespRootDTO<DigestListBean>> getReferInfoList(RequestBody requestBody) {
        return mMsgService.getReferInfoList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getSpeakingDetail( String speakId) {
        return mMsgService.getSpeakingDetail(speakId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestListBean>> getSpeakingList( RequestBody requestBody) {
        return mMsgService.getSpeakingList(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Reports read state through MessageService and yields a String payload, independent of which
     * digest kind was shown.
     */
    public Observable<RespRootDTO<String>> setMsgReadState( RequestBody requestBody) {
        return mMsgService.setMsgReadState(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
