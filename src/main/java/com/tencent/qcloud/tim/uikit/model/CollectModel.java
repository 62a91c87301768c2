/*
 * Sends a create-favorites request through the CommonService from RetrofitManager and returns the
 * result as an Observable.
 */
package com.tencent.qcloud.tim.uikit.model;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class CollectModel {
    private final CommonService mCommonService;

    public CollectModel() {
        mCommonService = RetrofitManager.getCommonService();
    }

    public Observable<RespRootDTO<String>> createFavorites(RequestBody body) {
        // The body goes to the service as given, with no checks, and RxAdapter's schedulers
        // transformer is applied before the Observable is returned.
        return mCommonService.createFavorites(body).compose(RxAdapter.schedulersTransformer());
    }
}
