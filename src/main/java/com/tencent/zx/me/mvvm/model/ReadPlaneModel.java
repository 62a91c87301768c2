/*
 * Lists reading plans and deletes them through MeService, returning each Observable composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/*
    读书计划列表
 */
public class ReadPlaneModel extends BaseModel {

    /**
     * The field is named without the m prefix used in the other models, but it plays the same
     * role.
     */
    private MeService meService = RetrofitManager.getMeService();

    public ReadPlaneModel(Application application) {
        super(application);
    }
    /**
     * Calls the service method getReadBookPlane, which has a different name from this method. The
     * request body goes through unchanged.
     */
    public Observable<RespRootDTO<ReadBookPlaneBean>> getReadBookPlaneList(RequestBody requestBody) {
        return meService.getReadBookPlane(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Deletes by whatever the request body identifies. Nothing here checks it.
     */
    public Observable<RespRootDTO<String>> deleteReadBookPlane(RequestBody requestBody) {
        return meService.deleteReadBookPlane(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
