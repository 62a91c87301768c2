/*
 * Pages a group's sign-up list into the inherited refresh list. Every loadData call posts the
 * group id, keywords and inherited page counters from the bound fields, and RxRefreshObserver
 * feeds the response back. The toSearch command opens a detail screen that carries the group id
 * and the member count.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.SignUpListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class SighUpListVM extends BaseRefreshViewModel<SignUpListBean.SignUpBean, SignUpListModel> {
    //关键字
    public ObservableField<String> keywords = new ObservableField<>("");
    public ObservableField<String> groupId = new ObservableField<>("");
    /**
     * openSignUpDetail unboxes this for withInt, so it must not be null.
     */
    public ObservableField<Integer> groupMember = new ObservableField<>(0);
    //是否为搜索
    public ObservableBoolean isSearch = new ObservableBoolean();
    public BindingCommand toSearch = new BindingCommand(() -> {
        openSignUpDetail();
    });

    public SighUpListVM(Application application, SignUpListModel model) {
        super(application, model);
    }

    /**
     * The target screen must read the keys "groupID" and "groupMember" exactly as they are written
     * here.
     */
    private void openSignUpDetail() {
        Postcard postcard = ARouter.getInstance().build("/msg/SignUpDetailActivity");
        postcard.withString("groupID", groupId.get());
        postcard.withInt("groupMember", groupMember.get());
        postcard.withString("groupID", groupId.get());
        postcard.navigation();
    }

    /**
     * Keywords are sent even when empty; this list has no search-mode early exit.
     */
    public void getSignUpList() {
        RequestBody requestBody = JsonUtils.json(
                "GroupId", groupId.get(),
                "Keywords", keywords.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );

        mModel.getSignUpList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    /**
     * Overwrites the inherited page counter that getSignUpList sends.
     */
    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    @Override
    public void loadData() {
        getSignUpList();
    }
}
