/*
 * Provides the two list queries behind the reading area: forum reading shares and member
 * recommended books. Both take a caller-built RequestBody, forward it to the MainService from
 * RetrofitManager and compose RxAdapter.schedulersTransformer(), returning an Observable of the
 * RespRootDTO envelope for the view model to subscribe to and unwrap.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ReadingShareListModel extends BaseModel {
    private MainService mMainService;

    public ReadingShareListModel(Application application) {
        super(application);
        mMainService = RetrofitManager.getMainService();
    }

    /**
     * 获取论坛阅读分享列表
     */
    public Observable<RespRootDTO<ReadingShareListBean>> describeReadingShares(RequestBody body) {
        return mMainService.describeReadingShares(body).compose(RxAdapter.schedulersTransformer());
    }


    /**
     * 阅读推荐列表
     */
    public Observable<RespRootDTO<ReadingRecommendListBean>> describeMemberRecommendBooks(RequestBody body) {
        return mMainService.describeMemberRecommendBooks(body).compose(RxAdapter.schedulersTransformer());
    }
}
