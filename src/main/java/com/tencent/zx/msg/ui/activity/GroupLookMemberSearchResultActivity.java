/*
 * Shows the results of a member search inside a group and opens a message detail page when a row
 * is tapped. The injected mGroupId, mUserId and mUserName are copied into the view model in
 * initData, which starts the query. The view model fills its observable mDatas list, and a
 * list-changed callback passes each change to the adapter that initView bound to that same list.
 * Paging comes from the refresh base class, which reaches the adapter and refresh layout through
 * the two getters at the end.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupLookMemberSearchAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupLookMemberSearchResultBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLookMemberSearchViewModel;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class GroupLookMemberSearchResultActivity extends BaseMvvmRefreshActivity<ActivityGroupLookMemberSearchResultBinding, GroupLookMemberSearchViewModel> {
    public String mGroupId;
    public String mUserId;
    public String mUserName;
    public String mGroupName; // 将群名称，带入到结果页
    private GroupLookMemberSearchAdapter mAdapter;

    private List<DescribeGroupNewSearchBean> mSearchDataList = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_look_member_search_result;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupLookMemberSearchViewModel> onBindViewModel() {
        return GroupLookMemberSearchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // The intent injector fills these fields before this runs, and the view model reads them
        // as query parameters, so they must be set before getGroupMemberSearchResult is called.
        mViewModel.mGroupId.set(mGroupId);
        mViewModel.mUserName.set(mUserName);
        mViewModel.mUserId.set(mUserId);
        mViewModel.getGroupMemberSearchResult();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.msg_search_group_member_result)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        // Pull-to-refresh is off while load-more stays on for this list.
        enableRefresh(false);
        enableLoadMore(true);

        mBinding.rvChatRecord.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupLookMemberSearchAdapter(this, mViewModel.mDatas);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Without this callback the adapter would hold the list but would not be notified when the
        // view model adds rows.
        mViewModel.mDatas.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvChatRecord.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are DescribeGroupNewSearchBean items; the detail route gets the tapped
                // row's message sequence and group id, plus the group name this page was opened
                // with.
                DescribeGroupNewSearchBean searchBean = (DescribeGroupNewSearchBean) adapter.getData().get(position);

                ARouter.getInstance().build("/msg/GroupSearchMsgLookDetailActivity")
                        .withInt("msgSeq", searchBean.getMsgSeq())
                        .withString("groupID", searchBean.getGroupId())
                        .withString("groupName", mGroupName)
                        .navigation();
            }
        });
    }

    @Override
    public void initViewObservable() {
    }


    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }
}
