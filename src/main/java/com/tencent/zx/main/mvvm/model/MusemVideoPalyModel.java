/*
 * Loads one detail record by id for the video-play screen, through either a museum endpoint or an
 * art endpoint. Both return a MusemDetailBean and are composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.main.mvvm.model;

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
        // The service is assigned in the constructor after super(application), not in a field
        // initializer. Both calls below depend on it being set.
        mMainService = RetrofitManager.getMainService();
    }

    public Observable<RespRootDTO<MusemDetailBean>> getMusemDetail(String id) {
        return mMainService.getMusemDetail(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same id-in, MusemDetailBean-out shape as getMusemDetail, but it goes to the art endpoint.
     */
    public Observable<RespRootDTO<MusemDetailBean>> getArtDetail(String id) {
        return mMainService.getArtDetail(id).compose(RxAdapter.schedulersTransformer());
    }
}
