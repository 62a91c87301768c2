/*
 * Loads the detail of one video or audio item by id from the academy service and returns it as an
 * Observable with RxAdapter.schedulersTransformer() applied; the service is taken from
 * RetrofitManager once, when the model is built.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class VideoDetailModel extends BaseModel {

    private AcademyService mAcademyService;

    public VideoDetailModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }

    public Observable<RespRootDTO<VideoAudioDetailBean>> getVideoAudioDetail(String id){
        return mAcademyService.getVideoAudioDetail(id).compose(RxAdapter.schedulersTransformer());
    }

}
