/*
 * Loads a paged, filterable list of reading-guide items into the inherited refresh list, and marks
 * a single item as read once the server records a read. The base refresh flow calls loadData,
 * which either ends early in search mode or calls getGroupNoticeList. That method builds a JSON
 * body from the bound filter fields and the inherited page counters, and its RxRefreshObserver
 * hands the response back to this view model. Set the page through setPageNumber before loading,
 * because the request reads that counter.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.ReadingGuideModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReadingGuideVM extends BaseRefreshViewModel<
        ReadingGroupListBean.ReadingGroupBean, ReadingGuideModel> {
    //班级id
    public ObservableField<String> classify = new ObservableField<>("");
    //阅读状态
    public ObservableField<String> readStatus = new ObservableField<>("");
    //关键字
    public ObservableField<String> keywords = new ObservableField<>("");
    //排序方式
    public ObservableField<String> order = new ObservableField<>("");
    //读书课程类别
    public ObservableField<String> readGuidanceClassifyId = new ObservableField<>("");

    //是否为搜索，搜索时不传课程类别
    public ObservableBoolean isSearch = new ObservableBoolean();
    //读书指导搜索
    public BindingCommand toSearch = new BindingCommand(() -> {
        // Opens the search screen by route path only; no filter values are passed along.
        ARouter.getInstance().build("/msg/ReadingGuideSearchActivity").navigation();
    });

    public ReadingGuideVM(Application application, ReadingGuideModel model) {
        super(application, model);
    }

    /**
     * position must be a valid index into mList. The item's bizId is posted as ReadGuidanceId, and
     * only on success is the item's readStatus set to "1". The same object is then put back at its
     * index so the change goes through the list and not only through the bean.
     */
    public void addReadingGuideRecord(int position) {
        ReadingGroupListBean.ReadingGroupBean bean = mList.get(position);
        RequestBody requestBody = JsonUtils.json("ReadGuidanceId", bean.getBizId());
        mModel.addReadingGuideRecord(requestBody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        bean.setReadStatus("1");
                        mList.set(position, bean);
                    }
                });
    }

    public void getGroupNoticeList() {
        String mOrder;
        // An unset order, e.g. "", is sent as null instead of as an empty string.
        if (TextUtils.isEmpty(order.get())) {
            mOrder = null;
        } else {
            mOrder = order.get();
        }
        // Both bodies fix SortBy to createTime and carry the same filters and paging; the search
        // form leaves out only ReadGuidanceClassifyId.
        RequestBody requestBody = isSearch.get() ? //是搜索
                JsonUtils.json(
                        "Classify", classify.get(),
                        "ReadStatus", readStatus.get(),
                        "Keywords", keywords.get(),
                        "SortBy", "createTime",
                        "Order", mOrder,
                        "PageNumber", mPageNumber,
                        "PageSize", mPageSize
                ) : JsonUtils.json(
                        "Classify", classify.get(),
                        "ReadStatus", readStatus.get(),
                        "Keywords", keywords.get(),
                        "SortBy", "createTime",
                        "Order", mOrder,
                        "ReadGuidanceClassifyId", readGuidanceClassifyId.get(),
                        "PageNumber", mPageNumber,
                        "PageSize", mPageSize
                );

        mModel.getReadingGuideList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    public void getReadingGuideDetail(String bizId) {
        mModel.getReadingGuideDetail(bizId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver(this));
    }

    /**
     * Overwrites the inherited page counter; the next getGroupNoticeList sends this value as
     * PageNumber.
     */
    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    @Override
    public void loadData() {
        // keywords must hold a non-null string, since isEmpty is called on it directly; a blank
        // search empties the shown list instead of querying.
        if (isSearch.get()) {//搜索时关键词为空，不加载数据
            if (keywords.get().isEmpty()) {
                getList().clear();
                // Ends the refresh state even though no request was made.
                postStopRefreshEvent();
                return;
            }
        }
        getGroupNoticeList();
    }
}
