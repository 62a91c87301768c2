/*
 * Loads the books of one category in pages of nine, sending the category id from setCategoryId
 * with the inherited page number whenever the base class calls loadData. Results go straight to
 * the base RxRefreshObserver with no extra handling.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.ElectricLibraryKindsModel;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class ElectricLibraryKindsVM extends BaseRefreshViewModel<DescribeBookListBean.DescribeBookBean, ElectricLibraryKindsModel> {

    /**
     * Category id sent as CategoryId; set it before the first load, or the request is built with
     * null.
     */
    private String mCategoryId;

    public ElectricLibraryKindsVM(Application application,
                                  ElectricLibraryKindsModel electricLibraryKindsModel) {
        super(application, electricLibraryKindsModel);
        mPageSize = 9;
    }

    @Override
    public void loadData() {
        postDescribeBooks();
    }

    /**
     * 根据分类查询书籍列表
     */
    public void postDescribeBooks() {
        RequestBody params = JsonUtils.json("CategoryId", mCategoryId, "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.postDescribeBooks(params).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver(this));
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }
}
