/*
 * Loads one audio and video list. getVideoAudio forwards a request body built by the caller to the
 * service's getVideAudioList and returns the VideoAudioListBean result composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AudioAndVideoKindsModel extends BaseModel{
    private AcademyService mAcademyService;
    public AudioAndVideoKindsModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }


    public Observable<RespRootDTO<VideoAudioListBean>> getVideoAudio(RequestBody body){
        // The method names differ between this model and the service, and the body is forwarded
        // unchanged.
        return mAcademyService.getVideAudioList(body).compose(RxAdapter.schedulersTransformer());
    }

}
