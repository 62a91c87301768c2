/*
 * Serves the reading-share draft list. It lists shares from a request body and deletes them either
 * one at a time by id or in a batch. Each MainService Observable is composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class DraftListModel extends BaseModel {

    private final MainService mMainService = RetrofitManager.getMainService();

    public DraftListModel(Application application) {
        super(application);
    }

    /**
     * Batch delete takes a RequestBody, while the single delete below takes one id string. Both
     * return a Boolean.
     */
    public Observable<RespRootDTO<Boolean>> batchDeleteReadingShare(RequestBody body){
        return mMainService.batchDeleteReadingShare(body).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<Boolean>> deleteReadingShare(String id){
        return mMainService.deleteReadingShare(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The listing is driven entirely by the caller's body and answers with a ReadingShareListBean.
     */
    public Observable<RespRootDTO<ReadingShareListBean>> describeReadingShares(@Body RequestBody body){
        return mMainService.describeReadingShares(body).compose(RxAdapter.schedulersTransformer());
    }
}
