/*
 * Searches reading reflections as the user types. Refresh and load-more are turned off, and the
 * search box gets focus and the soft keyboard. Each input updates the adapter's search words and
 * the view model keyword before postSearch runs. The adapter is built over the view model's list,
 * and a change callback keeps it in step as that list changes. An event carrying the reflection
 * code clears and reloads the list, and the toolbar back button hides the keyboard before closing.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AfterReadingAdapter;
import com.tencent.zx.academy.databinding.AcademyAfterReadingSearchBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

/**
 * 作用：读后感搜索界面
 */
public class AfterReadingSearchActivity extends
        BaseMvvmRefreshActivity<AcademyAfterReadingSearchBinding, AfterReadingListVM> {

    private AfterReadingAdapter mAdapter;


    @Override
    public int onBindLayout() {
        return R.layout.academy_after_reading_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AfterReadingListVM> onBindViewModel() {
        return AfterReadingListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getString(R.string.academy_after_reading))
                .setCommonImageStyle();
        // Replacing the back listener sends back presses through closeSearch, so the keyboard is
        // hidden before the screen finishes.
        customToolbar.getBack().setOnClickListener(view -> {
            closeSearch(view);
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh and paging are both disabled, so results come from search input and the
        // event reload below.
        enableRefresh(false);
        enableLoadMore(false);
        initSearchView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.setIsSearch(true);
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    /**
     * The adapter and view model are given the keyword before postSearch is called.
     */
    private void onSearchInput(String input) {
        mAdapter.setSearchWords(input);
        mViewModel.setKeyword(input);
        postSearch(input);
    }

    private void closeSearch(View view) {
        // getCurrentFocus is null when no view holds focus, so the keyboard is hidden only when a
        // focused view supplies a window token.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    private void initRecyclerView() {
        mBinding.rvReadingGuide.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter and view model share one list, and the callback registered below forwards
        // each change of that list to the adapter.
        mAdapter = new AfterReadingAdapter(getContext(), mViewModel.getList(), 0);
        mAdapter.setIsSearch(true);
        mAdapter.setSearchEmptyLayoutId(R.layout.public_empty_view_f5f6fa);
        mBinding.rvReadingGuide.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
    }

    private void initSearchView() {
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The keyboard request is posted 500 ms later rather than made at once, after requestFocus
        // above has given the search view focus.
        mBinding.svSearch.postDelayed(() -> showSoftInput(), 500);
        mBinding.svSearch.setInputListener(input -> onSearchInput(input));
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
    public void initViewObservable() {
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
        super.onEvent(event);
        switch (event.getCode()) {
            case EventCode.AcademyCode.ACADEMY_AFTER_READING:
                // Clearing before refreshData drops the current results, and the list callback
                // passes the clear on to the adapter before the reload refills it.
                mViewModel.getList().clear();
                mViewModel.refreshData();
                break;
        }
    }
}
