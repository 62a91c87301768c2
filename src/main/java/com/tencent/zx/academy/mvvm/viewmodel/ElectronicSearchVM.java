/*
 * Searches books by keyword in pages of nine, with pull-to-refresh turned off through
 * enableRefresh. loadData and loadMore both send the same request, so the page fetched depends
 * only on the inherited page number at call time.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.ElectronicSearchModel;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class ElectronicSearchVM extends BaseRefreshViewModel<DescribeBookListBean.DescribeBookBean, ElectronicSearchModel> {

    /**
     * Keyword sent as Keywords; set it through setKeyword before loading.
     */
    private String mKeyword;

    public boolean enableRefresh() {
        return false;
    }

    public ElectronicSearchVM(Application application,
                              ElectronicSearchModel electronicSearchModel) {
        super(application, electronicSearchModel);
        mPageSize = 9;
    }

    @Override
    public void loadData() {
        postDescribeBooks();
    }

    @Override
    public void loadMore() {
        postDescribeBooks();
    }

    /**
     * 根据关键字查询书籍列表
     */
    public void postDescribeBooks() {
        RequestBody params = JsonUtils.json("Keywords", mKeyword, "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.postDescribeBooks(params).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver(this));
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;

    }
}
