/*
 * Backs the favorites list: it queries favorites through MeService and creates or deletes them
 * through CommonService. Each call returns an Observable composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class MyCollectModel extends BaseModel {

    /**
     * Both services are final and fetched at construction, so a model keeps the same instances for
     * its whole life.
     */
    private final MeService mMeService = RetrofitManager.getMeService();
    private final CommonService mCommonService = RetrofitManager.getCommonService();

    public MyCollectModel(Application application) {
        super(application);
    }

    //取消收藏
    public Observable<RespRootDTO<String>> deleteFavorites(RequestBody requestBody) {
        // Each request body goes to the service unchanged. This model does no validation.
        return mCommonService.deleteFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    //创建收藏
    public Observable<RespRootDTO<String>> createFavorites(RequestBody requestBody) {
        return mCommonService.createFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    //查询收藏列表
    public Observable<RespRootDTO<CollectListBean>> describeFavorites(RequestBody requestBody) {
        // The list query is the only call here that goes through MeService.
        return mMeService.describeFavorites(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
