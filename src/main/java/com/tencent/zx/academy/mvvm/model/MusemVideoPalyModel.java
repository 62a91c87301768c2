/*
 * Fetches art and museum media details from MainService, the only service this model holds. Both
 * methods pass their id unchanged and return MusemDetailBean composed with
 * RxAdapter.schedulersTransformer(). AudioDetailModel makes the same two requests, so a change to
 * either endpoint affects both models.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class MusemVideoPalyModel extends BaseModel {
    private MainService mMainService;

    public MusemVideoPalyModel(Application application) {
        super(application);
        mMainService = RetrofitManager.getMainService();
    }

    /**
     * (获取艺术音视频详情)
     * @param NewsId 视频id
     */
    public Observable<RespRootDTO<MusemDetailBean>> getArtDetail(String NewsId) {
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
