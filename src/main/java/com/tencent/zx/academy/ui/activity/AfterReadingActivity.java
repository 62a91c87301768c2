/*
 * Shows reading reflections in two tabs, all and mine, backed by two instances of the same ARouter
 * fragment route that differ only in their pageType argument. initView calls initTabLayout, which
 * rebuilds the fragment list and the title list in matching order. It then feeds the fragments to
 * a ViewPager adapter and binds the tab strip to that pager with the titles.
 */
package com.tencent.zx.academy.ui.activity;

import androidx.fragment.app.Fragment;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyAfterReadingBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingVM;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class AfterReadingActivity extends BaseMvvmActivity<AcademyAfterReadingBinding, AfterReadingVM> {
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> tabLists = new ArrayList<>();
    private static final int TOOLBAR_TITLE_MAX_LINES = 2;
    private static final int TOOLBAR_TITLE_MIN_HEIGHT = 54;


    @Override
    public int onBindLayout() {
        return R.layout.academy_after_reading;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AfterReadingVM> onBindViewModel() {
        return AfterReadingVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        // 设置标题
        customToolbar.setContent(getString(R.string.academy_after_reading));
    }

    private void initTabLayout() {
        // Clearing first means a repeat call rebuilds the two tabs instead of appending to the old
        // ones.
        mFragments.clear();
        tabLists.clear();
        Postcard postcard = ARouter.getInstance().build("/academy/AfterReadingKindsFragment");
        // pageType 0 goes with the "all" title and 1 with the "mine" title, so index i of
        // mFragments must match index i of tabLists.
        postcard.withInt("pageType", 0);
        mFragments.add((BaseFragment) postcard.navigation());
        tabLists.add(getString(R.string.academy_after_reading_all));

        postcard = ARouter.getInstance().build("/academy/AfterReadingKindsFragment");
        postcard.withInt("pageType", 1);
        mFragments.add((BaseFragment) postcard.navigation());
        tabLists.add(getString(R.string.academy_after_reading_mine));

        // With this behaviour only the selected page's fragment is moved to resumed, and the other
        // stays started.
        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        // Titles are copied into an array in list order, so tab i labels page i.
        String[] tabTitles = new String[tabLists.size()];
        for (int i = 0; i < tabLists.size(); i++) {
            tabTitles[i] = tabLists.get(i);
        }
        mBinding.stTab.setViewPager(mBinding.viewpager, tabTitles);
        // A limit equal to the page count, 2 here, keeps both fragments alive while switching tabs
        // instead of destroying the unseen one.
        mBinding.viewpager.setOffscreenPageLimit(mFragments.size());

    }

    @Override
    public void initView() {
        super.initView();
        initTabLayout();
    }


    @Override
    public void initViewObservable() {
    }

}
