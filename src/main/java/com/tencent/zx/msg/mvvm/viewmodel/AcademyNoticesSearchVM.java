/*
 * Pages academy notices and marks single notices read, with the same request shape as
 * AcademyAnnouncementsVM but different defaults. Here order starts as "desc" and is sent
 * unchanged, loadData always calls getAcademyNoticeList, and the read mark uses
 * resultTransformer() with RxObserver(this, 2, true). Each page request combines the bound filters
 * with the base class's mPageNumber and mPageSize.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.AcademyAnnouncementsModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class AcademyNoticesSearchVM extends BaseRefreshViewModel<AcademyNoticesListBean.AcademyNoticeBean, AcademyAnnouncementsModel> {
    public ObservableField<String> classify = new ObservableField<>("");
    public ObservableField<String> readStatus = new ObservableField<>("");
    public ObservableField<String> keywords = new ObservableField<>("");
    public ObservableField<String> order = new ObservableField<>("desc");
    public ObservableBoolean isSearch = new ObservableBoolean();
    public SingleLiveEvent<Boolean> showEmpty = new SingleLiveEvent<>();
    public BindingCommand toSearch = new BindingCommand<>(() -> ARouter.getInstance().build("/msg/AcademyNoticesSearchActivity").navigation());

    public AcademyNoticesSearchVM(Application application, AcademyAnnouncementsModel model) {
        super(application, model);
    }

    //点击下拉项，将某个学院通知标记为已读
    public void addAcademyNoticeRecord(int position) {
        // position must index an item already in mList; the item is captured so the callback
        // changes that same object.
        AcademyNoticesListBean.AcademyNoticeBean bean = mList.get(position);//获取当前项的数据源，便于修改
        RequestBody requestBody = JsonUtils.json("AcademyNoticeId", bean.getBizId());
        mModel.addAcademyNoticeRecord(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this, 2, true) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // On success the item gets read status 1 and is written back with set, which makes
                // the bound list report the change.
                bean.setReadStatus(1);
                mList.set(position, bean);//改变数据源，自动刷新
            }
        });
    }

    //分页获取学院通知列表
    public void getAcademyNoticeList() {

        // Unlike AcademyAnnouncementsVM, an empty order is not turned into null here; it would be
        // sent as "".
        RequestBody requestBody = JsonUtils.json(
                "Classify", classify.get(),
                "ReadStatus", readStatus.get(),
                "Keywords", keywords.get(),
                "SortBy", "createTime",
                "Order", order.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.getAcademyNoticeList(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<>(this));
    }

    @Override
    public void loadData() {
        // There is no empty-keyword check here: a request goes out even when keywords is "", and
        // the Keywords field is then sent empty.
        getAcademyNoticeList();

    }

    /**
     * Overwrites the PageNumber sent by the next getAcademyNoticeList call.
     */
    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }
}
