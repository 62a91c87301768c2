/*
 * Pages through reading guide search results and marks single results as read. getGroupNoticeList
 * builds one request from the four filter fields and the current page; page 1 replaces mList and
 * later pages append to it. loadMore advances the page and repeats the request. A new search needs
 * setPageNumber(1) before getGroupNoticeList, or its results are appended to the old ones.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.ReadingGuideSearchModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

/**
 * 阅读导读搜索viewmodel
 */
public class ReadingGuideSearchVM extends BaseRefreshViewModel<ReadingGroupListBean.ReadingGroupBean, ReadingGuideSearchModel> {
    //全部分类
    public ObservableField<String> classify = new ObservableField<>("");

    //阅读状态
    public ObservableField<String> readStatus = new ObservableField<>("");

    //搜索关键词
    public ObservableField<String> keywords = new ObservableField<>("");

    //排序，最新或者最早
    public ObservableField<String> order = new ObservableField<>("desc");

    /**
     * Declared here with the same names as the base class fields, so this class's paging reads
     * these copies, starting at page 1 with 10 items per page.
     */
    private int mPageNumber = 1;

    private int mPageSize = 10;

    public ReadingGuideSearchVM(Application application, ReadingGuideSearchModel model) {
        super(application, model);
    }

    /**
     * 添加阅读记录，改变item的状态
     */
    public void addReadingGuideRecord(int pos) {
        // The bean is read before the request and captured, so the success handler updates that
        // same object, sets its read status to "1" and writes it back at pos.
        ReadingGroupListBean.ReadingGroupBean bean = mList.get(pos);
        RequestBody body = JsonUtils.json("ReadGuidanceId", bean.getBizId());
        mModel.addReadingGuideRecord(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        bean.setReadStatus("1");
                        mList.set(pos, bean);
                    }
                });
    }


    /**
     * 获取阅读导读上面的搜索列表
     */
    public void getGroupNoticeList() {

        RequestBody body = JsonUtils.json("Classify", classify.get(), "ReadStatus", readStatus.get()
                , "Keywords", keywords.get(), "SortBy", "createTime", "Order", order.get(), "PageNumber"
                , mPageNumber, "PageSize", mPageSize);
        mModel.getReadingGuideList(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadingGroupListBean>(this){
                    @Override
                    public void onNext(ReadingGroupListBean readingGroupListBean) {
                        super.onNext(readingGroupListBean);
                        // Load-more follows the server's isDisableLoadMore flag on every page.
                        if (readingGroupListBean.isDisableLoadMore()) {
                            postEnableLoadMoreLiveEvent(false);
                        } else {
                            postEnableLoadMoreLiveEvent(true);
                        }

                        // An empty page posts the no-data event and leaves mList as it was; only a
                        // non-empty page clears the list (on page 1) and fills it.
                        if (readingGroupListBean.getList().size() == 0) {
                            postShowNoDataViewEvent(true);
                        } else {
                            postShowNoDataViewEvent(false);
                            if (mPageNumber == 1) {
                                mList.clear();
                            }
                            mList.addAll(readingGroupListBean.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The load-more indicator is stopped when the request completes, after
                        // onNext has handled the page.
                        postStopLoadMoreEvent();
                    }
                });


    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadMore() {
        // The page is incremented before requesting, so from page 1 the next call fetches page 2.
        ++mPageNumber;
        getGroupNoticeList();
    }

    public void setPageNumber(int mPageNumber) {
        this.mPageNumber = mPageNumber;
    }

    @Override
    public void refreshData() {

    }
}
