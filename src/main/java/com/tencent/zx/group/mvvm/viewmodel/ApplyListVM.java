/*
 * Backs a paged list of entry applications for one appointment group, identified by mGroupId.
 * loadData is the BaseRefreshViewModel override; it requests the page given by mPageNumber and
 * mPageSize and publishes the server total through mTotal, while RxRefreshObserver receives the
 * page itself. The same view model can also submit the current user's own entry application for
 * that group, posting the server reply to mResult.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.dto.group.ApplyListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.group.mvvm.model.ApplyListModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class ApplyListVM extends BaseRefreshViewModel<ApplyListBean.ApplyBean, ApplyListModel>
{

    public SingleLiveEvent<Integer> mTotal = new SingleLiveEvent<>();
    public ObservableField<String> mGroupId = new ObservableField<>();
    public SingleLiveEvent<String> mResult = new SingleLiveEvent<>();

    public ApplyListVM(Application application, ApplyListModel model) {
        super(application, model);
    }

    public void createAppointmentGroupEntryApplication() {
        // Uses the IM login user. When that is empty, it falls back to the BizId stored through
        // SPUtils, which defaults to an empty string.
        String userId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(userId)) {
            userId = ((String) SPUtils
                .get(ApiBaseApplication.getInstance(), "BizId", ""));
        }
        RequestBody requestBody = JsonUtils
            .json("GroupId", mGroupId.get(), "UserId", userId);
        mModel.createAppointmentGroupEntryApplication(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this)
                {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mResult.setValue(result);
                    }
                });
    }


    /**
     * 查询指定公告的申请列表信息
     */
    public void describeAppointmentGroupEntryApplications() {
        // Paging comes from the base class fields mPageNumber and mPageSize, so the page requested
        // depends on their values when loadData runs.
        RequestBody requestBody = JsonUtils
            .json("GroupId", mGroupId.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.describeAppointmentGroupEntryApplications(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<ApplyListBean>(this)
                {
                    @Override
                    public void onNext(ApplyListBean applyListBean) {
                        super.onNext(applyListBean);
                        // The superclass handling runs first. mTotal then carries the server's
                        // total count, not the size of this page.
                        mTotal.setValue(applyListBean.getTotal());
                    }
                });
    }

    @Override public void loadData() {
        describeAppointmentGroupEntryApplications();
    }
}
