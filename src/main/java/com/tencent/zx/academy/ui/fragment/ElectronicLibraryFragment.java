/*
 * Shows e-book categories as tabs over a pager and hides both while the search view holds text.
 * initData asks the view model for categories, and each emission of the observed book list drives
 * initTabLayout: null or empty data shows the no-data state, anything else builds one child page
 * per category through ARouter with tabs titled by categoryName. The search input listener
 * switches the tab strip and pager between shown and hidden on each input change.
 */
package com.tencent.zx.academy.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityElectronicLibraryBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM;
import com.tencent.zx.api.dto.academy.DescribeBookTypeBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 导读 电子图书界面
 */
public class ElectronicLibraryFragment extends BaseMvvmFragment<ActivityElectronicLibraryBinding, ElectronicLibraryVM> {

    /**
     * Category pages in the same order as the tab titles.
     */
    private List<Fragment> mFragmentList;

    public ElectronicLibraryFragment() {
        mFragmentList = new ArrayList<>();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_electronic_library;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ElectronicLibraryVM> onBindViewModel() {
        return ElectronicLibraryVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initView(View view) {
        // The listener receives the current search text on each change.
        mBinding.svSearch.setInputListener(this::toggleTabsVisibility);
    }

    @Override
    public void initData() {
        mViewModel.getDescribeBookType();
    }

    @Override
    public void initViewObservable() {
        mViewModel.getBookList().observe(this, this::initTabLayout);
    }

    private void toggleTabsVisibility(String newValue) {
        // Any non-empty text hides the tab strip and pager with GONE, which frees their layout
        // space; null or empty text shows both again.
        if (!TextUtils.isEmpty(newValue)) {
            mBinding.stTab.setVisibility(View.GONE);
            mBinding.vpElectricKinds.setVisibility(View.GONE);
        } else {
            mBinding.stTab.setVisibility(View.VISIBLE);
            mBinding.vpElectricKinds.setVisibility(View.VISIBLE);
        }
    }


    private void initTabLayout(List<DescribeBookTypeBean> data) {
        // Returns before touching the pager, so only the no-data state changes.
        if (data == null || data.size() == 0) {
            mViewModel.postShowNoDataViewEvent(true);
            return;
        }
        mViewModel.postShowNoDataViewEvent(false);
        // The list is cleared, then one page is appended per category, with its bizId passed as
        // categoryId.
        mFragmentList.clear();
        for (DescribeBookTypeBean entity : data) {
            mFragmentList.add((Fragment) ARouter.getInstance().build("/academy/electronicLibraryKindsFragment").withString("categoryId", entity.getBizId()).navigation());
        }
        // Pages are served straight from mFragmentList; only the visible page is resumed.
        mBinding.vpElectricKinds.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public int getCount() {
                        return mFragmentList.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return mFragmentList.get(position);
                    }
                }
        );
        // Titles are built from data, the same list the pages came from, so titles[i] labels page
        // i.
        int tabSize = data.size();
        String[] titles = new String[tabSize];
        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).getCategoryName();
        }
        // The tab strip is bound only when the title count equals the page count, so each tab maps
        // to exactly one page.
        if (mFragmentList != null && tabSize == mFragmentList.size()) {
            mBinding.stTab.setViewPager(mBinding.vpElectricKinds, titles);
            // A limit equal to the page count keeps every created category page in memory while
            // switching tabs.
            mBinding.vpElectricKinds.setOffscreenPageLimit(mFragmentList.size());
        }
    }

}
