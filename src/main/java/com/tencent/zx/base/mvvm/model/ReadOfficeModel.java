/*
 * Fetches detail records, each keyed by a single id string. Notices, guides, reading guides,
 * reference info and speaking details come from MessageService. File details come from
 * AcademyService, and art and museum details from MainService. Every method forwards the id
 * unchanged and returns the service's Observable after RxAdapter.schedulersTransformer(), leaving
 * subscription to the caller. All three services are fetched once in the constructor.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.FileKindsDetailBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.res.http.RxAdapter;

import retrofit2.http.Path;

import io.reactivex.Observable;

public class ReadOfficeModel extends BaseModel {

    private final MessageService mMsgService;
    private final AcademyService mAcademyService;
    private MainService mMainService;

    public ReadOfficeModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        mAcademyService = RetrofitManager.getAcademyService();
        mMainService = RetrofitManager.getMainService();
    }


    public Observable<RespRootDTO<AcademyNoticeDetailBean>> getAcademyNoticeDetail(String academyId) {
        return mMsgService.getAcademyNoticeDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Art and museum details share the MusemDetailBean response type but call different
     * MainService methods, so picking the wrong one queries the other method with the same id.
     */
    public Observable<RespRootDTO<MusemDetailBean>> getArtDetail(@Path("BizId") String academyId) {
        return mMainService.getArtDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The only call here routed to AcademyService.
     */
    public Observable<RespRootDTO<FileKindsDetailBean>> getFileDetail(String academyId) {
        return mAcademyService.getFileDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Guide, reference info and speaking details all return DigestDetailBean; only the
     * MessageService method called differs, so the method choice alone decides which record comes
     * back.
     */
    public Observable<RespRootDTO<DigestDetailBean>> getGuideDetail(String academyId) {
        return mMsgService.getGuideDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(@Path("BizId") String academyId) {
        return mMainService.getMusemDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Returns ReadingGroupDetailBean, unlike the similarly named getGuideDetail, which returns
     * DigestDetailBean.
     */
    public Observable<RespRootDTO<ReadingGroupDetailBean>> getReadingGuideDetail(String academyId) {
        return mMsgService.getReadingGuideDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getReferInfoDetail(String academyId) {
        return mMsgService.getReferInfoDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getSpeakingDetail(String academyId) {
        return mMsgService.getSpeakingDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }
}
