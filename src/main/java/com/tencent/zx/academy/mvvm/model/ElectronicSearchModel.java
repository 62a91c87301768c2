/*
 * Runs book searches for the library search screen. postDescribeBooks sends a request body the
 * caller builds to the same endpoint ElectricLibraryKindsModel uses for category lists, and
 * returns DescribeBookListBean composed with RxAdapter.schedulersTransformer().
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
 * 电子图书馆 搜索引擎
 */
public class ElectronicSearchModel extends BaseModel {
    private AcademyService academyService;

    public ElectronicSearchModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 模糊搜索图书
     */
    public Observable<RespRootDTO<DescribeBookListBean>> postDescribeBooks(@Body RequestBody requestBody) {
        return academyService.postDescribeBooks(requestBody).compose(RxAdapter.schedulersTransformer());
    }


}
