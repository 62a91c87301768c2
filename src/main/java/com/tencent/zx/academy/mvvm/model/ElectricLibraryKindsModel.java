/*
 * Fetches book lists for the library result screen. postDescribeBooks queries the category list
 * and postDescribeHotBooks the hot list, both from a request body the caller builds and both
 * yielding DescribeBookListBean composed with RxAdapter.schedulersTransformer(). The shared result
 * type lets one screen show either list.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

/**
 * 电子图书馆 结果列表
 */
public class ElectricLibraryKindsModel extends BaseModel {
    private AcademyService academyService;

    public ElectricLibraryKindsModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 查询分类列表数据
     */
    public Observable<RespRootDTO<DescribeBookListBean>> postDescribeBooks(@Body RequestBody requestBody) {
        // ElectronicSearchModel uses this same endpoint for search, so what the query filters on
        // is decided by the fields in the body.
        return academyService.postDescribeBooks(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 热门图书列表
     */
    public Observable<RespRootDTO<DescribeBookListBean>> postDescribeHotBooks(@Body RequestBody requestBody) {
        return academyService.postDescribeHotBooks(requestBody).compose(RxAdapter.schedulersTransformer());
    }


}
