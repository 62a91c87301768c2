/*
 * Lists a group's live history page by page through the model, with RxRefreshObserver putting the
 * results into the refresh list. The bound toSearch command opens the search screen for the same
 * group. setGroupId must run before loadData or toSearch, because both read mGroupId.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistoryModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class GroupLiveHistoryVM extends BaseRefreshViewModel<GroupLiveHistoryListBean.GroupLiveHistoryBean, GroupLiveHistoryModel> {
    private String mGroupId;
    public BindingCommand toSearch = new BindingCommand(this::openSearchPage);

    public GroupLiveHistoryVM(@NonNull Application application, GroupLiveHistoryModel model) {
        super(application, model);
    }

    private void openSearchPage() {
        // The route path and the "groupID" extra name must match what the target screen registers
        // and reads, or the search opens without its group.
        Postcard postcard = ARouter.getInstance().build("/msg/GroupLiveHistorySearchActivity");
        postcard.withString("groupID", mGroupId);
        postcard.navigation();
    }

    public void getGroupLiveHistory(String groupID) {
        RequestBody requestBody = JsonUtils.json("GroupId", groupID, "PageNumber", mPageNumber, "PageSize", mPageSize);
        // This onNext override only delegates to RxRefreshObserver, so the base observer handles
        // the list.
        mModel.getGroupLiveHistory(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<GroupLiveHistoryListBean>(this) {
            @Override
            public void onNext(GroupLiveHistoryListBean bean) {
                super.onNext(bean);
            }
        });
    }

    @Override
    public void loadData() {
        // Unlike the search view model, this request sends no keyword and is paged only by the
        // base class's mPageNumber and mPageSize.
        getGroupLiveHistory(mGroupId);
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }
}
