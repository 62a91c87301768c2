/*
 * Pages through a group's leading members, optionally filtered by a keyword, using the refresh
 * view model's page counter. The base class drives loading through loadData, and each page's list
 * is emitted on mDatas.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupMembersManageModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class MainMembersVM extends BaseRefreshViewModel<GroupMembersListBean.GroupMember, GroupMembersManageModel> {

    public ObservableField<String> mGroupId = new ObservableField<>();
    public ObservableField<String> mSearchKey = new ObservableField<>();

    public SingleLiveEvent<List<GroupMembersListBean.GroupMember>> mDatas = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mIsSearch = new SingleLiveEvent<>();

    public MainMembersVM(Application application, GroupMembersManageModel model) {
        super(application, model);
        // Replaces the base page size, so each request asks for 20 members.
        mPageSize = 20;
    }

    public void describeClientAppointmentGroupLeadingMember() {
        RequestBody body = JsonUtils.json(
                "GroupId", mGroupId.get(),
                "Keywords", mSearchKey.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );
        mModel.describeClientAppointmentGroupLeadingMember(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<GroupMembersListBean>(this) {
                    @Override
                    public void onNext(GroupMembersListBean bean) {
                        // On the first page, null is emitted before the new list, which gives
                        // observers a reset signal. Later pages emit only their own list.
                        if (mPageNumber == 1) {
                            mDatas.setValue(null);
                        }
                        super.onNext(bean);
                        mDatas.setValue(bean.getList());
                    }
                });
    }

    @Override
    public void loadData() {
        describeClientAppointmentGroupLeadingMember();
    }

    @Override
    public void refreshData() {
        // Marks the screen as not searching before the base class refreshes.
        mIsSearch.setValue(false);
        super.refreshData();
    }

}
