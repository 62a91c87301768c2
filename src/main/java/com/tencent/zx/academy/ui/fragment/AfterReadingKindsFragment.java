/*
 * Shows after-reading items for one pageType in a refreshable vertical list. pageType is filled in
 * by ARouter injection, handed to the adapter in initView and to the view model in initData, which
 * loads only while the list is still empty. The list can also be replaced as a whole through
 * setData, or cleared and reloaded when an ACADEMY_AFTER_READING event arrives on the main thread.
 */
package com.tencent.zx.academy.ui.fragment;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AfterReadingAdapter;
import com.tencent.zx.academy.databinding.FragmentAfterReadingBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

/**
 * 读后感分类fragment
 */
public class AfterReadingKindsFragment extends BaseMvvmRefreshFragment<AfterReadingListBean.AfterReadingBean, FragmentAfterReadingBinding, AfterReadingListVM> {
    /**
     * Public so the injector can assign it; stays 0 when the "pageType" argument is absent.
     */
    public int pageType;

    private AfterReadingAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_after_reading;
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
    public void initViewObservable() {

    }

    @Override
    public void initView(View view) {
        mBinding.rlvKinds.setLayoutManager(new ZLinearLayoutManager(mActivity));
        // The adapter shares the view model's list and also gets pageType.
        mAdapter = new AfterReadingAdapter(getContext(),mViewModel.getList(),pageType);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Keeps the adapter in step with every change to the shared list, including the clear and
        // addAll in setData.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rlvKinds.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Set before any refresh so the view model loads data for this page's type.
        mViewModel.setPageType(pageType);
        // Skips the request when the list already holds items, so a second initData does not
        // reload.
        if (mViewModel.getList().size() == 0) {
            mViewModel.refreshData();
        }
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlKinds;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Only List data is copied; other objects reach super.setData alone. Clearing first makes
        // the incoming list replace the items rather than append to them.
        if(data instanceof List){
            mViewModel.getList().clear();
            mViewModel.getList().addAll((List) data);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T>void onEvent(BaseFragmentEvent<T> baseFragmentEvent) {
        super.onEvent(baseFragmentEvent);
        // Other event codes are handled only by super.onEvent.
        switch (baseFragmentEvent.getCode()){
            case EventCode.AcademyCode.ACADEMY_AFTER_READING:
                // Emptying the list first clears the old items from view before the reload.
                mViewModel.getList().clear();
                mViewModel.refreshData();
                break;
        }
    }
}
