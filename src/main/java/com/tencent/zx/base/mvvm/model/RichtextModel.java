/*
 * Spreads its calls over six services: it fetches detail records by id, applies to activities and
 * deletes favorites using request bodies. Each method forwards its argument unchanged to one
 * service method and returns that Observable after RxAdapter.schedulersTransformer(), without
 * subscribing. The detail getters it shares with ReadOfficeModel call the same service methods, so
 * changing one of those calls may mean changing both classes. All six services are fetched in the
 * constructor.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.FileKindsDetailBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.group.SelfGroupNoticeDetailBean;
import com.tencent.zx.api.dto.me.ProblemDetail;
import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Path;

import io.reactivex.Observable;

public class RichtextModel extends BaseModel {

    private MessageService mMsgService;
    private MeService mMeService;
    private AcademyService mAcademyService;
    private MainService mMainService;
    private final GroupService mGroupService;
    private final CommonService mCommonService;

    public RichtextModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        mMeService = RetrofitManager.getMeService();
        mAcademyService = RetrofitManager.getAcademyService();
        mMainService = RetrofitManager.getMainService();
        mGroupService = RetrofitManager.getGroupService();
        mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * Posts the request body to MessageService; the response payload is typed only as Object, so
     * callers can rely only on the RespRootDTO wrapper.
     */
    public Observable<RespRootDTO<Object>> applyActivity(RequestBody requestBody) {
        return mMsgService.applyActivity(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Served by GroupService and returns SelfGroupNoticeDetailBean, not the
     * AcademyNoticeDetailBean that getAcademyNoticeDetail gets from MessageService.
     */
    public Observable<RespRootDTO<SelfGroupNoticeDetailBean>> appointmentGroupNoticeDetail(String academyId) {
        return mGroupService.appointmentGroupNoticeDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same CommonService call as VideoPlayModel.deleteFavorites, returning a String payload inside
     * RespRootDTO.
     */
    public Observable<RespRootDTO<String>> deleteFavorites(RequestBody requestBody) {
        return mCommonService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<AcademyNoticeDetailBean>> getAcademyNoticeDetail(String academyId) {
        return mMsgService.getAcademyNoticeDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Art and museum details share MusemDetailBean but reach different MainService methods.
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

    public Observable<RespRootDTO<DigestDetailBean>> getGuideDetail(String academyId) {
        return mMsgService.getGuideDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(@Path("BizId") String academyId) {
        return mMainService.getMusemDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * getProblemDetail and getReadBookPlaneDetail are the only calls here routed to MeService.
     */
    public Observable<RespRootDTO<ProblemDetail>> getProblemDetail(String academyId) {
        return mMeService.getProblemDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<ReadBookPlaneDetailBean>> getReadBookPlaneDetail(@Path("bizId") String academyId) {
        return mMeService.getReadBookPlaneDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Returns ReadingGroupDetailBean, while the guide, reference info and speaking getters around
     * it all return DigestDetailBean.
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
