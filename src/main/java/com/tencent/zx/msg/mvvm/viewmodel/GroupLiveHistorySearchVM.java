/*
 * Pages through a group's live history filtered by the keyword bound to mkeyValue, and
 * RxRefreshObserver feeds the results to the refresh list. setGroupId must be called before
 * loadData, and loadData sends a request only when a keyword is present.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupLiveHistorySearchModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class GroupLiveHistorySearchVM extends BaseRefreshViewModel<GroupLiveHistoryListBean.GroupLiveHistoryBean, GroupLiveHistorySearchModel> {
    private String mGroupId;
    public ObservableField<String> mkeyValue = new ObservableField<>("");

    public GroupLiveHistorySearchVM(@NonNull Application application, GroupLiveHistorySearchModel model) {
        super(application, model);
    }

    public void getGroupLiveHistory(String groupId) {
        // mPageNumber and mPageSize come from BaseRefreshViewModel. The keyword is read at call
        // time, so any edit to mkeyValue applies to the next request.
        RequestBody requestBody = JsonUtils.json("GroupId", groupId, "PageNumber", mPageNumber, "PageSize", mPageSize, "Keywords", mkeyValue.get());
        mModel.getGroupLiveHistory(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        // An empty keyword clears the results and stops the refresh indicator without sending a
        // request. Because mkeyValue starts as empty text, nothing is listed until a keyword is
        // entered.
        if (mkeyValue.get().isEmpty()) {
            getList().clear();
            postStopRefreshEvent();
        } else {
            getGroupLiveHistory(mGroupId);
        }
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }
}
