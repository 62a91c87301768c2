/*
 * Searches one group's notices by keyword and lists the matches. It shares the view model type
 * with the list screen. Pull refresh and load-more are turned off, so results arrive only through
 * the callback that links the view model's list to the adapter. That callback is kept in a field
 * so onDestroy can remove it. Each input from the search view passes the keyword to the adapter
 * and the view model, then calls postSearch. Tapping a result opens the same rich-text detail page
 * used by the list screen.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.GroupNoticesBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.SelfGroupNoticeAdapter;
import com.tencent.zx.group.databinding.ActivitySelfGroupNoticeSearchBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 群公告搜索
 */
public class SelfGroupNoticeSearchActivity extends BaseMvvmRefreshActivity<ActivitySelfGroupNoticeSearchBinding, SelfGroupNoticeVM> {
	public String groupId;
	private SelfGroupNoticeAdapter mAdapter;
	private ObservableArrayList<GroupNoticesBean> mDatas = new ObservableArrayList<>();
	/**
	 * Holds the callback registered in initRecyclerView so the same instance can be unregistered
	 * in onDestroy.
	 */
	private ObservableList.OnListChangedCallback mListChangedCallback;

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
		super.initData();
		// Only the group id is set here; no request starts until the user types, unlike the list
		// screen.
		mViewModel.mGroupId.set(groupId);
	}

	@Override
	public void initToolbar( CustomToolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setContent(getResources().getString(R.string.self_group_notices_title))
				.setCommonImageStyle();
		// Replaces the toolbar's back action so the keyboard is hidden before finishing.
		toolbar.getBack().setOnClickListener(v -> onBackClick(v));
	}

	@Override
	public int onBindLayout() {
		return R.layout.activity_self_group_notice_search;
	}

	@Override
	public int onBindVariableId() {
		return BR.viewModel;
	}

	@Override
	public Class onBindViewModel() {
		return SelfGroupNoticeVM.class;
	}

	@Override
	public ViewModelProvider.Factory onBindViewModelFactory() {
		return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
	}

	@Override
	public void initViewObservable() {
		//do nothing
	}

	@Override
	public void onDestroy() {
		// Detaches the adapter callback, so the view model's list stops pointing at this screen's
		// adapter once it is destroyed.
		if (mListChangedCallback != null) {
			mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
			mListChangedCallback = null;
		}
		super.onDestroy();
	}

	@Override
	public void initView() {
		super.initView();
		// Both gestures are off because results come from keyword input, not from paging.
		enableRefresh(false);
		enableLoadMore(false);
		initRecyclerView();
		initSearch();
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
		// Created over the view model's list, so the callback registered below feeds search
		// results straight into it.
		mAdapter = new SelfGroupNoticeAdapter(this, mViewModel.getList(),true);
		//搜索布局
		mAdapter.setSearchEmptyLayoutId(R.layout.public_empty_view_f5f6fa);
		mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
		mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
		mBinding.rvList.setAdapter(mAdapter);
		//设置 分割线
		mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext()).size(DisplayUtil.dip2px(8)).showLastDivider(true).build());
		float scale = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
		mAdapter.setEmptyTextScale(scale);
		// Two empty layouts are set: one for searching and one shown when a load yields nothing.
		mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			openNoticeDetail(adapter, view, position);
		});
	}


	/**
	 * 打开公告详情
	 */
	private void openNoticeDetail(BaseQuickAdapter adapter, View view, int position) {
		// position indexes the adapter's data, which is the view model's list the adapter was
		// built with.
		SelfGroupNoticeListBean.SelfGroupNoticeBean item = mAdapter.getData().get( position);
		Postcard postcard = ARouter.getInstance()
				.build("/common/RichViewActivity");
				postcard.withString("richViewTitle", getResources().getString(R.string.public_self_notice_detail_title));
				postcard.withInt("richViewType", 13);
				postcard.withString("requestId", item.getBizId());
				postcard.navigation();
	}


	/**
	 * 初始化搜索
	 */
	private void initSearch() {
		mBinding.svSearch.setCursorVisible(true);
		mBinding.svSearch.getSearchView().requestFocus();
		// Focus is requested first; the keyboard is then shown 500 ms later through the view's
		// message queue.
		mBinding.svSearch.postDelayed(this::showSearchKeyboard, 500);
		mBinding.svSearch.setSearchBackgroundColor(getResources().getColor( R.color.public_color_white));
		mBinding.svSearch.setInputListener(s -> onSearchInput(s));
	}

	/**
	 * 显示软键盘
	 */
	private void showSearchKeyboard() {
		SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
	}

	/**
	 * 搜索输入
	 */
	private void onSearchInput(String keyword) {
		// The keyword goes to the adapter and into the view model before postSearch is called, so
		// both hold the current term.
		mAdapter.setSearchWords(keyword);
		mViewModel.mKeyWord.set(keyword);
		postSearch(keyword);
	}


	/**
	 * Hides the keyboard using the focused view's window token; the null check skips hiding when
	 * nothing has focus, and the screen finishes either way.
	 */
	private void onBackClick(View v) {
		//强制隐藏键盘
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), 0);
		}
		finish();
	}

}
