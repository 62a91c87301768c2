/*
 * Each method wraps one Retrofit service call in RxAdapter's scheduler transformer and returns the
 * Observable unsubscribed. The caller subscribes and reads the RespRootDTO. The three services are
 * looked up once in the constructor and reused.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.MusemDetailBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * Backs WebViewVM: museum and art details, favorites removal, the GM reading progress and the GM
 * site code.
 */
public class WebViewModel extends BaseModel {

    private final MainService mMainService;
    private final AcademyService mAcademyService;
    private final CommonService mCommonService;

    public WebViewModel(Application application) {
        super(application);
        mMainService = RetrofitManager.getMainService();
        mAcademyService = RetrofitManager.getAcademyService();
        mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * Nothing is sent until the caller subscribes; bizId is passed through unchanged.
     */
    public Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(String bizId) {
        return mMainService.getMusemDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same result type as getMusemDetail, but fetched from the art call.
     */
    public Observable<RespRootDTO<MusemDetailBean>> getArtDetail(String bizId) {
        return mMainService.getArtDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The caller builds the request body.
     */
    public Observable<RespRootDTO<String>> deleteFavorites(RequestBody requestBody) {
        return mCommonService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Type 0 audio, 1 video.
     */
    public Observable<RespRootDTO<GmReadingBean>> getReadingProgress(int type) {
        // type is passed to the service as given.
        return mAcademyService.getReadingProgress(type).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> getGuangMingCode() {
        return mAcademyService.getGuangMingCode().compose(RxAdapter.schedulersTransformer());
    }
}
