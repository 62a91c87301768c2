/*
 * Loads detail data for audio playback from two services created in the constructor. The course
 * resource detail comes from AcademyService, while the art and museum details come from
 * MainService and share the MusemDetailBean result type. Every method forwards its id unchanged
 * and composes the result with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class AudioDetailModel extends BaseModel {
    private AcademyService mAcademyService;
    private MainService mMainService;

    public AudioDetailModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
        // A second service is needed because the art and museum detail calls are made on
        // MainService, not AcademyService.
        mMainService = RetrofitManager.getMainService();
    }

    /**
     * 根据语音资源id获取语音资源信息
     * @param id 语音资源id
     */
    public Observable<RespRootDTO<VideoAudioDetailBean>> getVideoAudioDetail(String id){
        return mAcademyService.getVideoAudioDetail(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * (获取艺术音视频详情)
     * @param NewsId 视频id
     */
    public Observable<RespRootDTO<MusemDetailBean>> getArtDetail(String NewsId) {
        // Returns the same bean type as getMusemDetail, so both results can be handled by one code
        // path. MusemVideoPalyModel makes this same request.
        return mMainService.getArtDetail(NewsId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * (获取博物馆音视频详情)
     * @param id 视频id
     */
    public Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(String id) {
        return mMainService.getMusemDetail(id).compose(RxAdapter.schedulersTransformer());
    }
}
