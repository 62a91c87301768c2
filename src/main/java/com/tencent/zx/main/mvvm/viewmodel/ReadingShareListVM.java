/*
 * Loads paged lists of reading shares for three cases chosen by mPageType: all published shares
 * matching mKeywords, the current user's own shares (user id read from stored preferences under
 * BizId), or another user's shares given by mUserId. loadData picks the query, and each query
 * sends mPageNumber and mPageSize. Every answer goes through mergePage, which sets load-more,
 * resets on page 1, drops items already held in the previous page's slots and advances
 * mPageNumber. mPageNumber is thus shared state that each merged answer moves forward by one.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.ReadingShareListModel;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 阅读、关于阅读
 */
public class ReadingShareListVM extends BaseRefreshViewModel<ReadingShareListBean.ReadingShareBean, ReadingShareListModel> {

    public ObservableField<String> mKeywords = new ObservableField<>();
    public ObservableField<Integer> mPageType = new ObservableField<>();
    public ObservableField<String> mUserId = new ObservableField<>();

    public ReadingShareListVM(Application application, ReadingShareListModel model) {
        super(application, model);
    }

    /**
     * 描述所有阅读分享
     */
    private void describeReadingSharesAll() {
        // Filters by keywords but not by user.
        RequestBody requestBody = JsonUtils.json("Publish",1,
                "Status",1, "Keywords",mKeywords.get(),
                "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.describeReadingShares(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<ReadingShareListBean>(this){
                    @Override
                    public void onNext(ReadingShareListBean listBean) {
                        mergePage(listBean);
                    }
                });
    }

    /**
     * 描述其他人阅读分享
     */
    private void describeReadingSharesOther() {
        // Filters by mUserId without keywords.
        RequestBody requestBody = JsonUtils.json("Publish",1,
                "Status",1, "UserId",mUserId.get(),
                "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.describeReadingShares(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<ReadingShareListBean>(this){
                    @Override
                    public void onNext(ReadingShareListBean listBean) {
                        mergePage(listBean);
                    }
                });
    }

    /**
     * 描述自己阅读分享
     */
    private void describeReadingSharesSelf() {
        // Falls back to an empty string when no BizId is stored. Unlike the other two queries, no
        // Status filter is sent.
        String userId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        RequestBody requestBody = JsonUtils.json("Publish",1, "UserId",userId,
                "Keywords",mKeywords.get(),
                "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.describeReadingShares(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<ReadingShareListBean>(this){
                    @Override
                    public void onNext(ReadingShareListBean listBean) {
                        mergePage(listBean);
                    }
                });
    }

    /**
     * Merges one answer of describeReadingShares into the list; the three queries share it.
     */
    private void mergePage(ReadingShareListBean listBean) {
        //判断分页接口返回时是否有下一页
        if (listBean.isDisableLoadMore()) {
            postEnableLoadMoreLiveEvent(false);
        } else {
            postEnableLoadMoreLiveEvent(true);
        }

        // Either side reporting page 1 starts a fresh list, so an answer for page 1 discards older
        // items even if mPageNumber had moved on.
        if (listBean.getPageNumber() == 1 || mPageNumber == 1) {
            getList().clear();
            mPageNumber = 1;
        }

        // For pages after the first, each new item is checked by BizId against the slots that the
        // previous page filled.
        if (mPageNumber > 1) {
            List<ReadingShareListBean.ReadingShareBean> myList = new ArrayList<>();
            for (ReadingShareListBean.ReadingShareBean shareBean : listBean.getList()) {
                // With a page size of 10 and server page 3, pageNum is 2 and i
                // runs from 19 down to 10. Indices past the end of getList() are
                // skipped.
                int pageNum = listBean.getPageNumber()-1;
                boolean found = false;
                for (int i = Math.min(mPageSize*pageNum, getList().size()) - 1; i > (pageNum - 1)*mPageSize - 1;  i--) {
                    if (TextUtils.equals(shareBean.getBizId(),getList().get(i).getBizId())) {
                        found = true;
                    }
                }
                // An item is added at most once, and only if none of those
                // slots holds it.
                if (!found && !myList.contains(shareBean)) {
                    myList.add(shareBean);
                }
            }
            if (!myList.isEmpty()) {
                getList().addAll(myList);
            }
        } else {
            // After a reset mPageNumber is 1 here, so the first page is taken whole and the
            // counter moves to 2 below.
            getList().addAll(listBean.getList());
        }
        // Advances once per merged answer, even when every item was a duplicate.
        mPageNumber++;
    }

    @Override
    public void loadData() {

        // mPageType must be set first: a null value throws on unboxing, and any value other than
        // 1, 2 or 3 loads nothing.
        switch (mPageType.get()) {
            case 1:
                describeReadingSharesAll();
                break;
            case 2:
                describeReadingSharesSelf();
                break;
            case 3:
               describeReadingSharesOther();
                break;
        }
    }
}
