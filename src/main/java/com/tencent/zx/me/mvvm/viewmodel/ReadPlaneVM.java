/*
 * Lists reading plans page by page and deletes them. loadData fetches the page set by the
 * inherited page fields, and RxRefreshObserver handles the list result. deleteReadBookPlane
 * reports its outcome through deleteResult, with the server string on success and null on failure.
 * Refreshing the list after a delete is left to whoever observes that event.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.me.mvvm.model.ReadPlaneModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

/**
 * @description 阅读计划
 */
public class ReadPlaneVM extends BaseRefreshViewModel<ReadBookPlaneBean.ReadBookPlane, ReadPlaneModel> {
    /**
     * Null means the delete failed, so observers must tell that apart from a successful string.
     */
    public SingleLiveEvent<String> deleteResult = new SingleLiveEvent<>();

    public ReadPlaneVM(Application application, ReadPlaneModel model) {
        super(application, model);
    }

    public void getReadBookPlaneList() {
        // Only paging fields are sent, so the server decides whose plans are returned.
        RequestBody requestBody = JsonUtils.json("PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.getReadBookPlaneList(requestBody)
                .compose(RxAdapter.<ReadBookPlaneBean>resultTransformer())
                .subscribe(new RxRefreshObserver<ReadBookPlaneBean>(this));
    }


    public void deleteReadBookPlane(String id) {
        RequestBody requestBody = JsonUtils.json("BizId", id);
        mModel.deleteReadBookPlane(requestBody)
                .compose(RxAdapter.<String>resultTransformer())
                .subscribe(new RxObserver<String>(this, 2) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The base observer's onNext runs first, then the server's string is
                        // published unchanged.
                        deleteResult.setValue(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteResult.setValue(null);
                    }
                });
    }

    @Override
    public void loadData() {
        getReadBookPlaneList();
    }
}
