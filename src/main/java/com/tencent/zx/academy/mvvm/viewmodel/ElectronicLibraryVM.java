/*
 * Backs the electronic library home screen. It loads the current reading progress, the book types,
 * a book's chapter catalogue and a fresh copy of a book's details, and it opens the search screen.
 * Each request publishes to its own one-shot event. The progress, chapter and refresh requests
 * publish null on error, so observers must treat null as a failed load. getBookList only exposes
 * the event that getDescribeBookType fills.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.ElectronicLibraryModel;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.DescribeBookTypeBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class ElectronicLibraryVM extends BaseViewModel<ElectronicLibraryModel> {

    public ElectronicLibraryVM(Application application,
                               ElectronicLibraryModel electronicLibraryModel) {
        super(application, electronicLibraryModel);
    }

    /**
     * Binding command for the search entry; it calls the private toSearch method, which routes to
     * the electronic search screen.
     */
    public BindingCommand toSearch = new BindingCommand(() -> toSearch());

    /**
     * 跳转到搜索界面
     */
    private void toSearch() {
        ARouter.getInstance().build("/academy/ElectronicSearchActivity").navigation();
    }

    /**
     * Receives the reading-progress book, or null when the request fails.
     */
    public SingleLiveEvent<DescribeBookInfoBean> mInfoField = new SingleLiveEvent<>();

    public void describeBookProgress() {
        mModel.describeBookProgress().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null is posted after the base error handling so the screen can clear any
                        // earlier progress it shows.
                        mInfoField.setValue(null);
                    }

                    @Override
                    public void onNext(DescribeBookInfoBean describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        mInfoField.setValue(describeBookInfoBean);
                    }
                });
    }

    public SingleLiveEvent<List<DescribeBookTypeBean>> getBookList() {
        return bookList;
    }

    /**
     * Private, with a getter; only getDescribeBookType posts to it.
     */
    private SingleLiveEvent<List<DescribeBookTypeBean>> bookList = new SingleLiveEvent<>();

    public void getDescribeBookType() {
        mModel.getDescribeBookType()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeBookTypeBean>>(this, 1, true) {
                    @Override
                    public void onNext(List<DescribeBookTypeBean> list) {
                        super.onNext(list);
                        // Published after base handling. Errors go only to the base observer, so
                        // this event gets no null on failure.
                        bookList.setValue(list);
                    }
                });
    }

    public SingleLiveEvent<List<DescribeBookChapterListBean>> mChapterList = new SingleLiveEvent<>();

    /**
     * 查询目录
     *
     * @param cBId
     */
    public void getDescribeVolumeChapters(String cBId, String order) {
        // Same body as the book detail screen: sorted by chapterSort, with order passed through as
        // Order.
        RequestBody params = JsonUtils.json("Cbid", cBId, "SortBy", "chapterSort", "Order", order);
        mModel.getDescribeVolumeChapters(params).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeBookChapterListBean>>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null tells observers the catalogue failed to load, which is distinct
                        // from an empty list returned by the server.
                        mChapterList.setValue(null);
                    }

                    @Override
                    public void onNext(List<DescribeBookChapterListBean> describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        mChapterList.setValue(describeBookInfoBean);

                    }
                });
    }

    public SingleLiveEvent<DescribeBookInfoBean> mRefreshBookInfo = new SingleLiveEvent<>();

    /**
     * Query book details again
     */
    public void refreshDescribeBookDetail(String cBId) {
        // Shows the transparent loading view before asking for the book details again.
        postShowTransLoadingViewEvent(true);
        mModel.getDescribeBookDetail(cBId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null marks a failed refresh for observers of mRefreshBookInfo.
                        mRefreshBookInfo.setValue(null);
                    }

                    @Override
                    public void onNext(DescribeBookInfoBean describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        mRefreshBookInfo.setValue(describeBookInfoBean);
                    }
                });
    }
}
