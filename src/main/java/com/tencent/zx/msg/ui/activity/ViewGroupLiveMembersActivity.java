/*
 * Member and audience screen for one live group. initData asks the IM SDK for the group's info,
 * which fills the toolbar title and member count when it arrives, and meanwhile gives the biz id
 * to AudienceListVM and starts loading the list. The adapter draws the view model's observable
 * list, kept in step by a change callback, and the totalViewMembers observer writes the viewer
 * total.
 */
package com.tencent.zx.msg.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.AudienceListAdapter;
import com.tencent.zx.msg.databinding.GroupLiveActivityViewMembersBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class ViewGroupLiveMembersActivity extends BaseMvvmRefreshActivity<GroupLiveActivityViewMembersBinding, AudienceListVM> {


    /**
     * Read from the "group_id" extra; the only id sent in the group info request.
     */
    public String mGroupId;
    /**
     * Read from the "bizId" extra and given to the view model to pick the list.
     */
    public String mBizId;

    private AudienceListAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.group_live_activity_view_members;
    }

    @Override
    public Class onBindViewModel() {
        return AudienceListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }


    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initData() {

        // Asynchronous; the list refresh below does not wait for it.
        getGroupInfo();
        // Set before refreshData so the first load uses this id.
        mViewModel.setBizId(mBizId);
        mViewModel.refreshData();
    }


    @Override
    public void initToolbar(CustomToolbar mToolbar) {
        super.initToolbar(mToolbar);
    }

    public void getGroupInfo() {
        V2TIMGroupManager groupManager = V2TIMManager.getGroupManager();
        List<String> groupIds = new ArrayList<>();
        groupIds.add(mGroupId);

        // One id goes in, so only the first result is read; errors are ignored and the title and
        // count keep what they showed before.
        groupManager.getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.isEmpty()) {
                    return;
                }
                V2TIMGroupInfo tmpInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                if (tmpInfo != null) {
                    // The toolbar shows the group name, and the member total is written as text,
                    // e.g. 42 becomes "42".
                    getToolbar().setContent(tmpInfo.getGroupName());
                    mBinding.tvMemberCount.setText(String.valueOf(tmpInfo.getMemberCount()));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mAdapter = new AudienceListAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);

        mBinding.rvGroupMemberList.setLayoutManager(new ZLinearLayoutManager(this));
        mBinding.rvGroupMemberList.setAdapter(mAdapter);
        // Forwards list changes to the adapter so loaded pages appear.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
    }

    @Override
    public void initViewObservable() {
        mViewModel.totalViewMembers.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Shows the viewer total posted by the view model as plain text.
                mBinding.tvViewCount.setText(String.valueOf(integer));
            }
        });
    }
}
