/*
 * Shows the messages that a member search within a group found and, on tap, opens the group chat
 * for the tapped message. initData copies the injected ids and user name into the view model and
 * starts the search unless mIsGroupLook is set. initView binds the view model's observable list to
 * the adapter and keeps them in step through a list-changed callback.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupMemberSearchAdapter;
import com.tencent.zx.msg.databinding.ActivityGroupMemberSearchResultBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMemberSearchViewModel;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;

public class GroupMemberSearchResultActivity extends BaseMvvmRefreshActivity<ActivityGroupMemberSearchResultBinding, GroupMemberSearchViewModel> {
    public String mGroupId;
    public String mUserId;
    public String mUserName;
    public String mGroupName; // 将群名称，带入到结果页
    /**
     * Filled from the "isGroupLook" extra; when it is true, initData sets the query fields but
     * asks for no results.
     */
    public boolean mIsGroupLook;// 区分：群查看
    private GroupMemberSearchAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_member_search_result;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMemberSearchViewModel> onBindViewModel() {
        return GroupMemberSearchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // The query fields are set before the branch, so the view model holds the ids even when no
        // search is started.
        mViewModel.mGroupId.set(mGroupId);
        mViewModel.mUserName.set(mUserName);
        mViewModel.mUserId.set(mUserId);
        if (mIsGroupLook) {// 区分是群查看还是群内搜索
            // 群查看
        } else {
// 群内搜索
            mViewModel.getGroupMemberSearchResult();
        }

    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.msg_search_group_member_result)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        // Refresh and load-more are both off, so the list shows one result set with no paging.
        enableRefresh(false);
        enableLoadMore(false);

        mBinding.rvChatRecord.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupMemberSearchAdapter(this, mViewModel.getList());
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvChatRecord.setAdapter(mAdapter);
        // The adapter shows this no-data layout while the bound list is empty.
        mAdapter.setEmptyView(R.layout.public_no_data_view);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Rows are V2TIMMessage objects. The ChatInfo describes a group conversation for
                // the message's group, named with the group name this page received, and carries
                // the tapped message as the one to locate, with searchHistory passed as true.
                V2TIMMessage v2TIMMessage = (V2TIMMessage) adapter.getData().get(position);


                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId(v2TIMMessage.getGroupID());
                chatInfo.setLocateTimMessage(v2TIMMessage);
                chatInfo.setChatName(mGroupName);
                ARouter.getInstance().build("/msg/ChatActivity")
                        .withSerializable("chatInfo", chatInfo)
                        .withBoolean("searchHistory", true)
                        .navigation();
            }
        });
    }

    @Override
    public void initViewObservable() {
    }


    /**
     * The refresh base class reaches the adapter and the SmartRefreshLayout through these two
     * getters.
     */
    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }
}
