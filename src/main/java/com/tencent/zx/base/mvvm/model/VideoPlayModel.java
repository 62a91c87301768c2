/*
 * Gathers the calls for video and audio playback: play signatures for videos and audio, detail
 * records from MessageService, and deleting favorites through CommonService. Each method forwards
 * its argument unchanged and returns the service's Observable after
 * RxAdapter.schedulersTransformer(), leaving subscription to the caller. Both services are fetched
 * once in the constructor.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class VideoPlayModel extends BaseModel {

    private final MessageService mMsgService;
    private final CommonService mCommonService;

    public VideoPlayModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        mCommonService = RetrofitManager.getCommonService();
    }

    public Observable<RespRootDTO<String>> deleteFavorites(RequestBody requestBody) {
        return mCommonService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The single bizIds string is passed on without parsing, and the response is a list of
     * ShareVideoDetailBean.
     */
    public Observable<RespRootDTO<List<ShareVideoDetailBean>>> generationPlaySign(String bizIds) {
        return mCommonService.generationPlaySign(bizIds).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<AcademyNoticeDetailBean>> getAcademyNoticeDetail(String academyId) {
        return mMsgService.getAcademyNoticeDetail(academyId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Uses the same list response type as generationPlaySign but a different CommonService method,
     * keyed by fileIds rather than bizIds.
     */
    public Observable<RespRootDTO<List<ShareVideoDetailBean>>> getAudioSign(String fileIds) {
        return mCommonService.getAudioSign(fileIds).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * These detail getters take a bizId and call the same MessageService methods as
     * ReadOfficeModel and RichtextModel, with the same response types.
     */
    public Observable<RespRootDTO<DigestDetailBean>> getGuideDetail(String bizId) {
        return mMsgService.getGuideDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<ReadingGroupDetailBean>> getReadingGuideDetail(String bizId) {
        return mMsgService.getReadingGuideDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getReferInfoDetail(String bizId) {
        return mMsgService.getReferInfoDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<DigestDetailBean>> getSpeakingDetail(String bizId) {
        return mMsgService.getSpeakingDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }
}
