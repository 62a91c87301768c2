/*
 * Searches a group's past live sessions. initData gives the view model the group id from the
 * Intent. Each search submitted in the search view goes to performSearch, which stores the keyword
 * in the view model, tells the adapter a search is active, and triggers the search. The adapter
 * watches the view model's observable list, so results appear without explicit refresh calls.
 */
package com.tencent.zx.msg.ui.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.GroupLiveHistoryAdapter;
import com.tencent.zx.msg.databinding.GroupLiveHistorySearchActivityBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupLiveHistorySearchVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.lifecycle.ViewModelProvider;

/**
 * 功 能 ： 群直播回放搜索
 */
public class GroupLiveHistorySearchActivity extends BaseMvvmRefreshActivity<GroupLiveHistorySearchActivityBinding, GroupLiveHistorySearchVM> {

    /**
     * Filled from the "groupID" Intent extra by the Autowired injector.
     */
    public String mGroupId;

    /**
     * Created in initView; getAdapter returns null before that.
     */
    private GroupLiveHistoryAdapter mAdapter;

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
        return R.layout.group_live_history_search_activity;
    }

    @Override
    public Class<GroupLiveHistorySearchVM> onBindViewModel() {
        return GroupLiveHistorySearchVM.class;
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
    public void initData() {
        // The view model needs the group id before any search can be scoped to it.
        mViewModel.setGroupId(mGroupId);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getString(R.string.group_live_review)).setCommonImageStyle();
        // Back finishes the screen through the double-click-guarded listener, after hiding the
        // keyboard.
        toolbar.getBack().setOnClickListener(new GroupLiveHistorySearchActivity$1(this));
    }

    @Override
    public void initView() {
        // Pull-to-refresh and load-more are off, so results come only from searches.
        enableRefresh(false);
        enableLoadMore(false);
        //默认搜索框弹出足键盘
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The search view gets focus at once, and the keyboard opens 500 ms later.
        mBinding.svSearch.postDelayed(() -> showSearchInput(), 500);
        mBinding.rvGroupLiveHistoryList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new GroupLiveHistoryAdapter(this, mViewModel.getList());
        // Forwards every change of the view model's list to the adapter, keeping the list on
        // screen in step with the data.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvGroupLiveHistoryList.setAdapter(mAdapter);
        // Layout the adapter uses when a search has loaded no results.
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        // Each input the search view reports runs a new search with that text.
        mBinding.svSearch.setInputListener(this::performSearch);
    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 输入后搜索
     *
     * @param key 关键字
     */
    private void performSearch(String key) {
        mViewModel.mkeyValue.set(key);
        // Puts the adapter in search mode with the current keyword.
        mAdapter.setIsSearch(true, key);
        postSearch(key);
    }

    /**
     * 显示输入法
     */
    private void showSearchInput() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard from the search view when the screen is destroyed.
        SoftInputUtil.hideSoftInput(this,mBinding.svSearch.getSearchView());
    }
}
