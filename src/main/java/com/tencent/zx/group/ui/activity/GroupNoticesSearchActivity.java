package com.tencent.zx.group.ui.activity;

import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.GroupNoticesBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.GroupNoticesAdapter;
import com.tencent.zx.group.databinding.ActivityGroupNoticesSearchBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.lifecycle.ViewModelProvider;

/**
 * Search screen for group notices. It reuses GroupNoticesListVM, with pull-to-refresh and
 * load-more both turned off, so results come only from the search box.
 */
public class GroupNoticesSearchActivity extends BaseMvvmRefreshActivity<ActivityGroupNoticesSearchBinding, GroupNoticesListVM> {

    private ObservableArrayList<GroupNoticesBean> mDatas = new ObservableArrayList<>();
    private GroupNoticesAdapter mAdapter;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getResources().getString(R.string.group_notices_title)).setCommonImageStyle();
        // The back button hides the keyboard before finishing; see GroupNoticesSearchActivity$1.
        customToolbar.getBack().setOnClickListener(new GroupNoticesSearchActivity$1(this));
    }

    @Override
    public void initView() {
        super.initView();
        //搜索页面
        enableRefresh(false);
        enableLoadMore(false);
        initRecyclerView();
        initSearch();
    }

    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        // The final true argument sets the adapter to search mode, unlike the list screen, which
        // passes false.
        mAdapter = new GroupNoticesAdapter(this, mViewModel.getList(), true);
        mAdapter.setSearchEmptyLayoutId(R.layout.public_empty_view_f5f6fa);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvList.setAdapter(mAdapter);
        // The cast needs a Float in the preference; 1.92f is used when it is unset.
        float size = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(size);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
    }

    private void initSearch() {
        //显示光标
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        //显示键盘
        mBinding.svSearch.postDelayed(() -> showSearchKeyboard(), 500);
        //设置背景色
        mBinding.svSearch.setSearchBackgroundColor(getResources().getColor(R.color.public_color_white));
        //搜索活动
        mBinding.svSearch.setInputListener(inputKeyword -> applySearchKeyword(inputKeyword));
    }

    private void showSearchKeyboard() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    /**
     * 触发搜索功能
     */
    private void applySearchKeyword(String inputKeyword) {
        mAdapter.setSearchWords(inputKeyword);
        mViewModel.mKeyWord.set(inputKeyword);
        postSearch(inputKeyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_notices_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return GroupNoticesListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

}
