package com.tencent.zx.msg.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupLiveHistoryAdapter;
import com.tencent.zx.msg.databinding.GroupLiveHistoryActivityBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistoryVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

/**
 * 直播回顾
 */
public class GroupLiveHistoryActivity extends BaseMvvmRefreshActivity<GroupLiveHistoryActivityBinding, GroupLiveHistoryVM> {

    private GroupLiveHistoryAdapter mAdapter;

    private ObservableList.OnListChangedCallback mListChangedCallback;

    /**
     * Set by the Autowired injector from the "groupID" extra.
     */
    public String mGroupId;

    @Override
    public int onBindLayout() {
        return R.layout.group_live_history_activity;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupLiveHistoryVM> onBindViewModel() {
        return GroupLiveHistoryVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getString(R.string.group_live_review)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter shares the view model's list.
        mAdapter = new GroupLiveHistoryAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvGroupLiveHistoryList.setLayoutManager(new ZLinearLayoutManager(this));
        mBinding.rvGroupLiveHistoryList.setAdapter(mAdapter);
        // Forwards list changes to the adapter, so the view model only needs to update the list;
        // that is why initViewObservable has no observers.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
    }

    @Override
    public void onDestroy() {
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Set before refreshData so that the first load uses this group.
        mViewModel.setGroupId(mGroupId);
        mViewModel.refreshData();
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
