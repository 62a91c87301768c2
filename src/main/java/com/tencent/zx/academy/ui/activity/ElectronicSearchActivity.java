/*
 * Runs the e-book search screen. The search box gets focus and the keyboard appears after 500 ms.
 * Each input sets the highlight words on the adapter and the keyword on the view model, then calls
 * postSearch. Results live in the view model's observable list, which the adapter also holds. A
 * list-changed callback keeps the adapter in sync until onDestroy removes it. Pull-to-refresh and
 * load-more are off, and tapping a result opens its details by bizId.
 */
package com.tencent.zx.academy.ui.activity;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.ElectricLibrarySearchAdapter;
import com.tencent.zx.academy.databinding.ActivityElectronicSearchBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicSearchVM;
import com.tencent.zx.api.dto.academy.DescribeBookListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

/**
 * @description :电子书搜索页面
 */

public class ElectronicSearchActivity extends BaseMvvmRefreshActivity<ActivityElectronicSearchBinding, ElectronicSearchVM> {
    private ElectricLibrarySearchAdapter mAdapter;

    /**
     * Registered in initRecyclerView and removed in onDestroy, so the view model's list stops
     * holding this adapter once the screen is gone.
     */
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public void onDestroy() {
        // Null when initRecyclerView never ran; it is also cleared after removal, so it is never
        // removed twice.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }

    private void showKeyboard() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    @Override
    public void initView() {
        super.initView();
        enableRefresh(false);
        enableLoadMore(false);

        // The search listener is set before initRecyclerView creates mAdapter, which performSearch
        // uses; this works because input can only arrive after initView has finished.
        initSearchView();
        initRecyclerView();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar.setContent(getString(R.string.academy_title_electric_bookcase))
                .setCommonImageStyle()// 公共样式(带返回按钮)
        ;

        // Before finishing, the back button hides the keyboard of the focused view; that step is
        // skipped when nothing has focus.
        customToolbar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收起键盘
                if (getCurrentFocus() != null) {
                    ((InputMethodManager)
                            getSystemService(Service.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);
                }
                finish();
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

    @Override
    public int onBindLayout() {
        return R.layout.activity_electronic_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ElectronicSearchVM> onBindViewModel() {
        return ElectronicSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void initRecyclerView() {
        mBinding.rvReadingGuide.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter is built over the same list the view model fills.
        mAdapter = new ElectricLibrarySearchAdapter(getContext(), mViewModel.getList());
        mBinding.rvReadingGuide.setAdapter(mAdapter);
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);

        // Items are DescribeBookBean entries; only their bizId is passed to the details screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DescribeBookListBean.DescribeBookBean item = (DescribeBookListBean.DescribeBookBean) adapter.getItem(position);
            ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", item.getBizId()).navigation();
        });

        // Shown when a load finishes with no results.
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
    }

    private void initSearchView() {
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The keyboard is opened 500 ms after requestFocus.
        mBinding.svSearch.postDelayed(() -> showKeyboard(), 500);
        mBinding.svSearch.setInputListener(data -> performSearch(data));
    }

    /**
     * Highlight words are set before the keyword and the search request, so the results are drawn
     * with the current word.
     */
    private void performSearch(String data) {
        mAdapter.setSearchWords(data);
        mViewModel.setKeyword(data);
        postSearch(data);
    }
}
