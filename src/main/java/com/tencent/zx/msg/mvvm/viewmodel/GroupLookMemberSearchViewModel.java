/*
 * Pages through one member's messages in a group using a server search that is keyed by message
 * sequence rather than by page number. Each response is appended to mDatas. loadData uses the
 * MsgSeq of the last item in mDatas as the cursor for the next request, so mDatas must hold at
 * least one item before loadData runs.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupMemberSearchModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class GroupLookMemberSearchViewModel extends BaseRefreshViewModel<DescribeGroupNewSearchBean, GroupMemberSearchModel> {
    public ObservableField<String> mGroupId = new ObservableField<>("");
    public ObservableField<Integer> mMsgSeq = new ObservableField<>();
    public ObservableField<String> mUserName = new ObservableField<>();
    public ObservableField<String> mUserId = new ObservableField<>();
    public ObservableArrayList<DescribeGroupNewSearchBean> mDatas = new ObservableArrayList<>();

    public GroupLookMemberSearchViewModel(@NonNull Application application, GroupMemberSearchModel model) {
        super(application, model);
        // With a page size of 20, any response shorter than 20 items is treated as the last page.
        mPageSize = 20;
    }

    public void getGroupMemberSearchResult() {
        String groupId = mGroupId.get();
        // Group ids ending in _mainAppointment or _subAppointment are cut at their first
        // underscore, so "123_mainAppointment" becomes "123" and "a_b_subAppointment" becomes "a".
        // Other ids, including empty ones, are sent unchanged.
        RequestBody requestBody = JsonUtils.json("GroupId", !TextUtils.isEmpty(groupId) && (groupId.endsWith("_mainAppointment") || groupId.endsWith("_subAppointment")) ? groupId.substring(0, groupId.indexOf("_")) : groupId, "MsgSeq", mMsgSeq.get(), "GroupUser", mUserId.get(), "Type", "user", "RequestType", "client");
        mModel.getSearchGroupNews(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<List<DescribeGroupNewSearchBean>>(this) {
            @Override
            public void onNext(List<DescribeGroupNewSearchBean> searchResult) {
                // For example, 15 results turn load-more off. Exactly 20 results leave it on, so
                // the next request may return an empty page.
                if (searchResult.size() < mPageSize) {
                    postEnableLoadMoreLiveEvent(false);
                }
                // super.onNext is not called, so RxRefreshObserver's own handling of the result is
                // skipped and the results go only into mDatas.
                mDatas.addAll(searchResult);
            }
        });
    }


    @Override
    public void loadData() {
        int size = mDatas.size();
        // The last item's MsgSeq becomes the cursor; an empty mDatas would make this get(-1).
        DescribeGroupNewSearchBean data = mDatas.get(size - 1);
        mMsgSeq.set(data.getMsgSeq());
        getGroupMemberSearchResult();
    }
}
