/*
 * Wraps three reflection requests from the academy service: create, modify, and a post that
 * returns a ReflectionListBean page. Each method passes the caller's JSON request body straight
 * through and applies RxAdapter.schedulersTransformer(), so callers subscribe to an Observable
 * that already has those schedulers set.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.ReflectionListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ReflectionListModel extends BaseModel {

    /**
     * Fetched once in the constructor from RetrofitManager and reused by every request method.
     */
    private AcademyService academyService;

    public ReflectionListModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }


    public Observable<RespRootDTO<Object>> createReadBookThought(@Body RequestBody requestBody) {
        return academyService.reateReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    //修改心得
    public Observable<RespRootDTO<Object>> modifyReadBookThought(@Body RequestBody requestBody) {
        return academyService.modifyReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<ReflectionListBean>> postReadBookThoughts(@Body RequestBody requestBody) {
        return academyService.postReadBookThoughts(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
