/*
 * Pages through the user's bookshelf twelve books at a time and removes books from it. Each loaded
 * page goes through the base refresh handling and then fires BookCaseList as a "load finished"
 * signal. A successful removal leaves edit mode and reloads the list through refreshData.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.BookcaseModel;
import com.tencent.zx.api.dto.academy.BookCaseListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

public class BookcaseVM extends BaseRefreshViewModel<BookCaseListBean.BookCaseBean, BookcaseModel> {

    public BookcaseVM(Application application,
                      BookcaseModel bookcaseModel) {
        super(application, bookcaseModel);
        // Each shelf request asks for up to 12 books.
        mPageSize = 12;
    }

    public SingleLiveEvent<Boolean> isEditState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isAllSelected = new SingleLiveEvent<>();
    /**
     * Set to true after each loaded page; it signals that a load finished and carries no list
     * data.
     */
    public SingleLiveEvent<Boolean> BookCaseList = new SingleLiveEvent<>();

    /**
     * 获取书架列表
     */
    public void getBookCaseList() {
        RequestBody params = JsonUtils.json("PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.getBookCaseList(params).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<BookCaseListBean>(this) {
                    @Override
                    public void onNext(BookCaseListBean ret) {
                        super.onNext(ret);
                        BookCaseList.setValue(true);
                    }
                });
    }

    @Override
    public void loadData() {
        getBookCaseList();
    }

    /**
     * 移除书架
     */
    public void removeBookRack(String[] ids) {
        // ids is sent as the Cbids array, so several books can be removed in one request.
        RequestBody params = JsonUtils.json("Cbids", ids);
        mModel.removeBookRack(params).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Object>(this, 2) {

            @Override
            public void onNext(Object data) {
                super.onNext(data);
                ToastUtil.showToast("删除书籍成功！");
                // Edit mode is switched off before the reload, so the refreshed list arrives in
                // normal mode.
                isEditState.setValue(false);
                refreshData();
            }
        });
    }
}
