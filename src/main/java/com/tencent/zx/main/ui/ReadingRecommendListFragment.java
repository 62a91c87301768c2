/*
 * Shows a refreshable list of recommended reading items. The view model owns and loads the list,
 * the adapter draws it, and a list-change callback keeps the adapter in step with that list. Data
 * is requested once in initData and again whenever a READ_RECOMMEND_REFRESH fragment event
 * arrives.
 */
package com.tencent.zx.main.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ReadingRecommendListAdapter;
import com.tencent.zx.main.databinding.FragmentReadingRecommendListBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/**
 * 推文列表页面
 */
public class ReadingRecommendListFragment extends BaseMvvmRefreshFragment<ReadingRecommendListBean.ReadingRecommendBean,
        FragmentReadingRecommendListBinding, ReadingRecommendListVM> {
    /**
     * Created in initView, so getAdapter returns null if it is called before that.
     */
    private ReadingRecommendListAdapter mAdapter;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initView(View rootView) {
        mBinding.rlvList.setLayoutManager(new ZLinearLayoutManager(mActivity));
        // The adapter is built over the view model's list and is given the view model as well; the
        // search variant of this page passes true as the last argument where this page passes
        // false.
        mAdapter = new ReadingRecommendListAdapter(mActivity, mViewModel.getList(),
                mViewModel, false);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rlvList.setAdapter(mAdapter);
        // Registered only after the adapter exists, because the callback is built around mAdapter;
        // it is what listens for changes to the view model's list.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
    }

    @Override
    public void initData() {
        mViewModel.refreshData();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_reading_recommend_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingRecommendListVM> onBindViewModel() {
        return ReadingRecommendListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        super.onEvent(event);
        // Other event codes are handled only by the superclass; this code makes the page call
        // refreshData again.
        if (event.getCode() == EventCode.MainCode.READ_RECOMMEND_REFRESH){
            mViewModel.refreshData();
        }
    }
}
