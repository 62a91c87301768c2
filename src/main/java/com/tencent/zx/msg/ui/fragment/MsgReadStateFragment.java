/*
 * Lists the group members for one message by read state, loaded and paged by MsgReadStateVM
 * through the refresh base class. initData hands the injected message and filter to the ViewModel
 * before the first refresh. An event with code 5008 carrying a different filter value resets
 * paging and refreshes again. Tapping a member builds a ContactItemBean from that member and opens
 * the profile screen with the group name.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.MsgReadStateAdapter;
import com.tencent.zx.msg.databinding.FragmentMsgReadStateBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MsgReadStateVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class MsgReadStateFragment extends BaseMvvmRefreshFragment<V2TIMGroupMemberInfo, FragmentMsgReadStateBinding, MsgReadStateVM> {

    private MsgReadStateAdapter mAdapter;

    /**
     * The three fields are set by the generated injector from the fragment arguments.
     */
    public V2TIMMessage timMessage;
    public String groupName;
    public int filter;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }


    @Override
    public int onBindLayout() {
        return R.layout.fragment_msg_read_state;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return MsgReadStateVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        super.onEvent(event);
        // Only code 5008 with an Integer payload is handled here; every event still goes to the
        // base class first.
        if(event.getCode() == 5008 && event.getData() instanceof Integer){
            int select = (int)event.getData();
            // Reacts only when the selected value differs from this page's filter. With filter 1,
            // a payload of 0 reloads and a payload of 1 does nothing.
            if(filter != select){
                // Setting the next sequence to 0 and marking a first refresh makes the autoRefresh
                // load start from the first page instead of continuing from the last one.
                mViewModel.setNextSeq(0L);
                mViewModel.setFirstRefresh(true);
                mBinding.srlList.autoRefresh();
            }
        }
    }

    @Override
    public void initData() {
        // The message and filter must be set before refreshData, since the first load depends on
        // them.
        mViewModel.setTimMessage(timMessage);
        mViewModel.setFilter(filter);
        mViewModel.refreshData();
    }

    @Override
    public void initView(View view) {
        ZLinearLayoutManager manager = new ZLinearLayoutManager(getContext());
        mAdapter = new MsgReadStateAdapter(getContext(), mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.setLayoutManager(manager);
        mBinding.rvList.setAdapter(mAdapter);
        // Keeps the adapter in step with changes to the ViewModel's member list.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        // 1dp line divider between rows, also drawn after the last row.
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .showLastDivider(true)
                .build());
        mAdapter.setOnItemClickListener((adapter, view1, position)
                -> onMemberItemClick(adapter, view1, position));
    }

    @Override
    public void initViewObservable() {
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast matches the member type the fragment and adapter are parameterized with.
        V2TIMGroupMemberInfo info = (V2TIMGroupMemberInfo) adapter.getData().get(position);
        ContactItemBean bean = new ContactItemBean();
        bean.setAvatarurl(info.getFaceUrl());
        bean.setId(info.getUserID());
        bean.setNickname(info.getNickName());
        Postcard postcard = ARouter.getInstance().build("/msg/FriendProfileActivity");
        // The profile screen gets the bean as a Serializable under "content", plus this fragment's
        // groupName.
        postcard.withSerializable("content", bean);
        postcard.withString("groupName", groupName);
        postcard.navigation();
    }
}
