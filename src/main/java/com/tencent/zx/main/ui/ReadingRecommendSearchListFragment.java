/*
 * Shows recommended reading items that match a search keyword, using the same layout, adapter type
 * and view model as the plain list page. The keyword arrives through setData and is kept in
 * mKeyWord. loadData copies it into the view model's mKeywords and then asks the view model to
 * refresh; an empty or null keyword sends no request. Loading starts from initData, or from
 * setData when isLoad is already true. A READ_RECOMMEND_REFRESH event refreshes again with
 * whatever keyword the view model holds.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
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
 * 搜索后，推文列表页面
 */
public class ReadingRecommendSearchListFragment extends BaseMvvmRefreshFragment<ReadingRecommendListBean.ReadingRecommendBean,
        FragmentReadingRecommendListBinding, ReadingRecommendListVM> {
    private ReadingRecommendListAdapter mAdapter;
    /**
     * Latest keyword received through setData; it stays null until a String arrives.
     */
    private String mKeyWord;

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
        mAdapter = new ReadingRecommendListAdapter(mActivity, mViewModel.getList(),
                mViewModel, true);
        mAdapter.setInitShowLoadingEmptyView(true);
        // Sets a search-specific layout as the after-load empty view, which the plain list page
        // does not do.
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        mBinding.rlvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof String){
            mKeyWord = (String) data;
            // While isLoad is false the keyword is only stored. initData later calls loadData,
            // which reads it, so a keyword given early is not lost.
            if (isLoad){
                loadData();
            }
        }
    }

    @Override
    public void initViewObservable() {
    }

    public void loadData() {
        // Guards against both null and "": for example, setData("") stores the empty string, but
        // no search is sent.
        if (TextUtils.isEmpty(mKeyWord)){
            return;
        }
        // The keyword is written to the view model first, and only then does refreshData run.
        mViewModel.mKeywords.set(mKeyWord);
        mViewModel.refreshData();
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
        if (event.getCode() == EventCode.MainCode.READ_RECOMMEND_REFRESH){
            mViewModel.refreshData();
        }
    }
}
