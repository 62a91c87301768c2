/*
 * Pages academy notices using filters bound from the UI, and marks single notices read. loadData
 * either clears the list for an empty search or calls getAcademyNoticeList. That method packs
 * classify, readStatus, keywords and order with the base class's mPageNumber and mPageSize into
 * one JSON body and hands the reply to an RxRefreshObserver. addAcademyNoticeRecord updates the
 * server first and changes the local item only after success.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.AcademyAnnouncementsModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class AcademyAnnouncementsVM extends BaseRefreshViewModel<AcademyNoticesListBean.AcademyNoticeBean, AcademyAnnouncementsModel> {
    public ObservableField<String> classify = new ObservableField<>("");
    public ObservableField<String> readStatus = new ObservableField<>("");
    public ObservableField<String> keywords = new ObservableField<>("");
    public ObservableField<String> order = new ObservableField<>("");
    public ObservableBoolean isSearch = new ObservableBoolean();
    /**
     * Opens route /msg/AcademyNoticesSearchActivity through ARouter without passing any of the
     * filter values.
     */
    public BindingCommand toSearch = new BindingCommand<>(() -> ARouter.getInstance().build("/msg/AcademyNoticesSearchActivity").navigation());

    public AcademyAnnouncementsVM(Application application, AcademyAnnouncementsModel model) {
        super(application, model);
    }

    //点击下拉项，将某个学院通知标记为已读
    public void addAcademyNoticeRecord(int position) {
        // position must index an item already in mList; the item is captured now so the callback
        // updates that same object.
        AcademyNoticesListBean.AcademyNoticeBean bean = mList.get(position);//获取当前项的数据源，便于修改
        RequestBody requestBody = JsonUtils.json("AcademyNoticeId", bean.getBizId());
        mModel.addAcademyNoticeRecord(requestBody).compose(RxAdapter.resultTransformer(false)).subscribe(new RxObserver<String>(this) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // Only after success is the item set to read status 1 and written back with set,
                // so the bound list reports a change at that position.
                bean.setReadStatus(1);
                mList.set(position, bean);//改变数据源，自动刷新
            }
        });
    }

    //分页获取学院通知列表
    public void getAcademyNoticeList() {
        // An empty order becomes null instead of "": order "" sends Order null, while order "desc"
        // sends Order "desc".
        String desc = TextUtils.isEmpty(order.get()) ? null : order.get();

        RequestBody requestBody = JsonUtils.json(
                "Classify", classify.get(),
                "ReadStatus", readStatus.get(),
                "Keywords", keywords.get(),
                "SortBy", "createTime",
                "Order", desc,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.getAcademyNoticeList(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<>(this));
    }

    @Override
    public void loadData() {
        // With search on and no keywords, nothing is requested: the list is emptied and the
        // refresh indicator is stopped.
        if (isSearch.get() && keywords.get().isEmpty()) {
            getList().clear();
            postStopRefreshEvent();
        } else {
            getAcademyNoticeList();
        }
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }
}
