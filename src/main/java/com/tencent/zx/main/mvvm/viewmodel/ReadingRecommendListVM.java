/*
 * Pages through published book recommendations that match the bound keyword field, and passes each
 * page to the refresh base through RxRefreshObserver. loadData is the only entry point, and it
 * reads mKeywords and the base's paging state when the request is built.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.ReadingShareListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class ReadingRecommendListVM extends BaseRefreshViewModel<ReadingRecommendListBean.ReadingRecommendBean, ReadingShareListModel> {

    public ObservableField<String> mKeywords = new ObservableField<>();

    public ReadingRecommendListVM(@NonNull Application application,
                                  ReadingShareListModel model) {
        super(application, model);
    }

    private void describeMemberRecommendBooks() {
        // Publish 1 limits the results to published recommendations, and mKeywords narrows them by
        // keyword.
        RequestBody requestBody = JsonUtils.json("Publish",1,
                "Keywords",mKeywords.get(),
                "PageNumber",mPageNumber,
                "PageSize",mPageSize);

        mModel.describeMemberRecommendBooks(requestBody)
                .compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<ReadingRecommendListBean>(this) {

            @Override
            public void onNext(ReadingRecommendListBean readingRecommendListBean) {
                // All list handling is left to the base observer; nothing is added here.
                super.onNext(readingRecommendListBean);

            }
        });
    }

    @Override
    public void loadData() {
        describeMemberRecommendBooks();
    }
}
