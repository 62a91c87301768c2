/*
 * Hosts three child pages in a tab strip over a ViewPager and lets the user switch every page
 * between a vertical list and a grid. initView builds the tabs first and then restores the layout
 * flag into the view model and wires the sort icon. Tapping the icon flips the flag, saves it
 * through SPUtils, swaps the icon and pushes the new value to each child through setData. The
 * selected tab index is saved under one key on tab taps and page scrolls, and is restored when the
 * tabs are built and again on every resume.
 */
package com.tencent.zx.group.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.FragmentNewGroupBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupVM;
import com.tencent.zx.res.util.StatusBarUtils;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 研读组新版页面
 */
public class GroupNewFragment extends BaseMvvmFragment<FragmentNewGroupBinding, GroupVM> {

    private static final String TAG = GroupNewFragment.class.getSimpleName();

    /**
     * Child pages in the order the adapter serves them, which must line up index for index with
     * mTitles; entries are cast from ARouter navigation results.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Tab captions, always three, filled in initTabLayout in the same order as mFragments.
     */
    private String[] mTitles = new String[3];

    private void toggleListType(View v) {
        mViewModel.isVerticalList.set(!mViewModel.isVerticalList.get());
        SPUtils.put(getContext(), "group_list_type_vertical", mViewModel.isVerticalList.get());
        mBinding.ivSort.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.group_sort_vertical : R.mipmap.group_sort_grid);
        // Each child gets the new flag through setData so it can re-lay itself out; null entries
        // are skipped.
        for (BaseFragment fragment : mFragments) {
            if (null != fragment)
                fragment.setData(mViewModel.isVerticalList.get());
        }
    }

    private void initSortIcon() {
        // With no saved value the default false is used, so the first launch shows the grid icon;
        // the cast expects SPUtils to hand back a Boolean.
        mViewModel.isVerticalList.set((boolean) SPUtils.get(getContext(), "group_list_type_vertical", false));
        mBinding.ivSort.setImageResource(mViewModel.isVerticalList.get() ? R.mipmap.group_sort_vertical : R.mipmap.group_sort_grid);
        mBinding.ivSort.setOnClickListener(v -> toggleListType(v));
    }

    private void initTabLayout() {
        // Cleared so a second initView does not append another three pages behind the first set.
        mFragments.clear();
        KLog.i(TAG, "initTabLayout");
        mTitles[0] = getResources().getString(R.string.public_read_group_national);
        mTitles[1] = getResources().getString(R.string.public_essence_list);
        mTitles[2] = getResources().getString(R.string.public_read_group_look);

        // The first page is built with tag "national" and type 1 as its arguments.
        Postcard c = ARouter.getInstance().build("/group/groupChildNewFragment");
        c.withString("tag", "national");
        c.withInt("type", 1);
        BaseFragment mGroupNewChildFragment = (BaseFragment) c.navigation();

        Postcard postcard = ARouter.getInstance().build("/msg/MsgLookFragment");
        BaseFragment msgLookFragment = (BaseFragment) postcard.navigation();

        Postcard p = ARouter.getInstance().build("/group/digestTotalFragment");
        BaseFragment digestFragment = (BaseFragment) p.navigation();

        // Add order differs from creation order: the digest page goes second and the look page
        // third, matching titles 1 and 2.
        mFragments.add(mGroupNewChildFragment);
        mFragments.add(digestFragment);
        mFragments.add(msgLookFragment);

        // 顶部tab
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages stay at STARTED.
        mBinding.vpGroup.setAdapter(mAdapter);
        // Bound after setAdapter because the strip takes its pages from the ViewPager.
        mBinding.tabGroup.setViewPager(mBinding.vpGroup, mTitles);
        mBinding.tabGroup.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap stores its index so the same tab can be reselected later.
                SPUtils.put(getContext(), "GroupNew_Postion" , position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Restores the saved tab, 0 if none; the cast expects an Integer under this key.
        mBinding.tabGroup.setCurrentTab((int) SPUtils.get(getContext(), "GroupNew_Postion" , 0));
        // A limit of 3, equal to the page count, keeps every page's view alive, so switching tabs
        // does not rebuild them.
        mBinding.vpGroup.setOffscreenPageLimit(mFragments.size());
        mBinding.vpGroup.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Saves on every scroll callback, where position is the leftmost visible page;
                // dragging from page 2 back toward 1 reports 1 throughout, and the final settled
                // callback stores the page that was landed on.
                SPUtils.put(getContext(), "GroupNew_Postion" , position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        initTabLayout();
        initSortIcon();
    }

    @Override
    public void initViewObservable() {
        KLog.i(TAG, "initviewobservabl");
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_new_group;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupVM> onBindViewModel() {
        return GroupVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), false);
        KLog.i(TAG, "onResume");
        // Re-applies the saved index on each resume so the strip shows the last tab that was
        // saved.
        mBinding.tabGroup.setCurrentTab((int) SPUtils.get(getContext(), "GroupNew_Postion" , 0));
    }
}
