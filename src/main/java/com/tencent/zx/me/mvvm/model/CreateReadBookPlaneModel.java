/*
 * Creates a reading plan, loads one plan's details by bizId, and saves changes to it, all through
 * MeService. Each call returns the service's Observable composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Path;

import io.reactivex.Observable;

public class CreateReadBookPlaneModel extends BaseModel {

    /**
     * One service instance per model, fetched when the model is constructed.
     */
    private MeService mMeService = RetrofitManager.getMeService();

    public CreateReadBookPlaneModel(Application application) {
        super(application);
    }

    /**
     * The String in the reply is whatever the service returns for a created plan. This method does
     * not inspect it.
     */
    public Observable<RespRootDTO<String>> createReadBookPlane(RequestBody requestBody){
        return mMeService.createReadBookPlane(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * bizId is handed to MeService.getReadBookPlaneDetail unchanged.
     */
    public Observable<RespRootDTO<ReadBookPlaneDetailBean>> getReadBookPlaneDetail(@Path("bizId") String bizId){
        return mMeService.getReadBookPlaneDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The request body goes straight through. Creating and modifying a plan use different service
     * calls.
     */
    public Observable<RespRootDTO<String>> modifyReadBookPlaneDetail(@Body RequestBody requestBody){
        return mMeService.modifyReadBookPlaneDetail(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
