/*
 * Serves an album screen with four AcademyService calls. Three of them return an
 * AudioVideoAlbumListBean, built from a request body the caller supplies: the episodes of the
 * current album, the albums holding an art item, or the albums holding a museum item. The fourth
 * returns a single VideoAudioDetailBean by id. Each result is composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

/**
 * 音视频专辑
 */
public class AudioVideoAlbumModel extends BaseModel {
    private AcademyService mAcademyService;

    public AudioVideoAlbumModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }

    /**
     * 获取当前专辑集
     */
    public Observable<RespRootDTO<AudioVideoAlbumListBean>> describeEpisodes(@Body RequestBody requestBody) {
        return mAcademyService.describeEpisodes(requestBody).compose(RxAdapter.schedulersTransformer());
    }


    /**
     * 通过艺术id获取所在专辑列表
     */
    public Observable<RespRootDTO<AudioVideoAlbumListBean>> getArtAlbum(@Body RequestBody requestBody) {
        // Shares its result type with describeEpisodes and getMuseumAlbum, so the same handling
        // code can take any of the three results. Only the service method differs.
        return mAcademyService.getArtAlbum(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 通过博物馆id获取所在专辑列表
     */
    public Observable<RespRootDTO<AudioVideoAlbumListBean>> getMuseumAlbum(@Body RequestBody requestBody) {
        return mAcademyService.getMuseumAlbum(requestBody).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 根据课程id获取课程信息
     *
     * @param id 课程id
     */
    public Observable<RespRootDTO<VideoAudioDetailBean>> getVideoAudioDetail(String id) {
        // Identical to AudioDetailModel.getVideoAudioDetail, and the id goes to the service
        // unchanged.
        return mAcademyService.getVideoAudioDetail(id).compose(RxAdapter.schedulersTransformer());
    }
}
