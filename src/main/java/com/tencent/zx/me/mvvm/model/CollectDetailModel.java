/*
 * Serves the favorite-detail screen. It looks up one favorite by its bizId through MeService and
 * removes favorites through CommonService, composing RxAdapter.schedulersTransformer() onto each
 * Observable.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.CollectDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class CollectDetailModel extends BaseModel {

    /**
     * Two services are kept because the detail call and the delete call live on different service
     * interfaces.
     */
    private final MeService mMeService = RetrofitManager.getMeService();
    private final CommonService mCommonService = RetrofitManager.getCommonService();

    public CollectDetailModel(Application application) {
        super(application);
    }

    //取消收藏
    public Observable<RespRootDTO<String>> deleteFavorites(RequestBody requestBody) {
        // Same call as MyCollectModel.deleteFavorites. The request body goes to the service
        // unchanged.
        return mCommonService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * bizId is passed as given, with no check here for null or empty.
     */
    public Observable<RespRootDTO<CollectDetailBean>> favoritesDetail(String bizId) {
        return mMeService.favoritesDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

}
