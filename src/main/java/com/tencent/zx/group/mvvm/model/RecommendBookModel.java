/*
 * Reads and changes book recommendations through the Me service. One call fetches the books
 * recommended for an id, and two post request bodies to create or modify a recommendation. Each
 * returns the observable with RxAdapter's scheduler transformer applied.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class RecommendBookModel extends BaseModel {
    /**
     * The only service this model uses. Unlike the other models here, it is obtained from
     * getMeService.
     */
    private MeService mMservice;

    public RecommendBookModel(Application application) {
        super(application);
        mMservice = RetrofitManager.getMeService();
    }

    /**
     * 获取推荐的书
     */
    public Observable<RespRootDTO<List<RecommendBookBean>>> getOtherReadBooks(String oid){
        // oid is forwarded unchecked. The payload is a list of RecommendBookBean.
        return mMservice.getOtherReadBooks(oid).compose(RxAdapter.<RespRootDTO<List<RecommendBookBean>>>schedulersTransformer());
    }

    /**
     * 取消推荐书、修改推荐
     */
    public Observable<RespRootDTO<String>> modifyOtherReadBookWay(RequestBody requestBody){
        // The body is forwarded unchanged. The reply payload is a String.
        return mMservice.modifyOtherReadBookWay(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }

    /**
     * 创建别人向你推荐书的信息
     */
    public Observable<RespRootDTO<String>> createOtherReadBookWay(RequestBody requestBody){
        // Like modifyOtherReadBookWay, this takes a caller-built body and returns a String
        // payload.
        return mMservice.createOtherReadBookWay(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }


}
