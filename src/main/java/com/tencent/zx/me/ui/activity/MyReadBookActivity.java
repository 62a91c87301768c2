/*
 * Hosts a two-page ViewPager with a reading report page and a reading plan page, both fragments
 * fetched from ARouter by path. initView builds the fragment list, wraps it in a
 * FragmentPagerAdapter and binds the tab strip with matching titles. The study report fragment is
 * given the activity's content view before it is added. The view model is created through the
 * shared MeViewModelFactory and bound as viewModel.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityMyReadBookActivityBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.MyReadBookVM;
import com.tencent.zx.me.ui.StudyReportFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

public class MyReadBookActivity extends BaseMvvmActivity<ActivityMyReadBookActivityBinding, MyReadBookVM> {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Titles are matched to pages by index, so this order must follow the order in which
     * mFragmentList is filled.
     */
    private final String[] mFragmentTabName = {"读书报告","读书计划"};

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setCommonImageStyle().setContent(getString(R.string.me_my_read));
    }

    @Override
    public void initView() {
        // The cast assumes the route resolves to a StudyReportFragment instance. A different type
        // would throw ClassCastException.
        StudyReportFragment reportFragment = (StudyReportFragment) ARouter.getInstance().build("/me/StudyReportFragment").navigation();
        reportFragment.setContentView(mContentView);
        mFragmentList.add(reportFragment);
        mFragmentList.add((Fragment) ARouter.getInstance().build("/me/ReadBookPlaneFragment").navigation());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the others stay started.
        mBinding.vpReadBookContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }
        });
        // The tab strip takes its page count from the pager and its labels from mFragmentTabName.
        mBinding.stTab.setViewPager(mBinding.vpReadBookContent, mFragmentTabName);
        // Keeps every page alive off screen.
        mBinding.vpReadBookContent.setOffscreenPageLimit(mFragmentList.size());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_my_read_book_activity;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MyReadBookVM> onBindViewModel() {
        return MyReadBookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

}
