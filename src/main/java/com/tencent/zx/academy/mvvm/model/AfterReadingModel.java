/*
 * Fetches reading-thought lists for the academy through one of two endpoints, the all-entries call
 * or the own-entries call. Both take a request body built by the caller and both return
 * AfterReadingListBean in RespRootDTO after RxAdapter.schedulersTransformer(). The two methods
 * differ only in the service method they invoke.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

/**
 * 学院->知识会展->读后感
 */
public class AfterReadingModel extends BaseModel {
    private AcademyService academyService;

    public AfterReadingModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 获取所有读后感
     */
    public Observable<RespRootDTO<AfterReadingListBean>> describeAllReadBookThought(@Body RequestBody requestBody) {
        // The body is forwarded untouched, so any filter or page fields must already be in it.
        return academyService.describeAllReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取个人读后感
     */
    public Observable<RespRootDTO<AfterReadingListBean>> describeOwnReadBookThought(@Body RequestBody requestBody) {
        // Shares its result type with describeAllReadBookThought, so the same list handling can
        // take either result.
        return academyService.describeOwnReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
