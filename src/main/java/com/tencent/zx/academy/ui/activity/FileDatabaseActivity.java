/*
 * Shows the file library as one tab and pager page per file category, with a search box that swaps
 * the tabs out for a search-result fragment. initView places the search fragment in
 * fl_search_content, and initData asks the view model for categories and listens to the search
 * box. Each value emitted by mFileTabs rebuilds the page fragments, the adapter and the tab titles
 * from scratch. Non-empty search text hides the tabs and pager, shows the search container and
 * passes the text on; empty text restores the tabs.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityFileDatabaseBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM;
import com.tencent.zx.api.dto.academy.FileClassifyBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class FileDatabaseActivity extends BaseMvvmActivity<ActivityFileDatabaseBinding, FileDatabaseVM> {

    /**
     * 文件库的一级栏目(文件分类名称)
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles, kept index-aligned with mFragmentList so title i labels page i.
     */
    private List<String> mFragmentName = new ArrayList<>();

    //搜索内容的布局
    private BaseFragment mSearchFragment;

    @Override
    public int onBindLayout() {
        return R.layout.activity_file_database;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FileDatabaseVM> onBindViewModel() {
        return FileDatabaseVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getString(R.string.academy_file_database))
            .setCommonImageStyle();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initView() {
        //搜索内容的布局: a file list of every category that shows the typed words' results
        mSearchFragment = (BaseFragment) ARouter.getInstance().build("/academy/fileKindsFragment").navigation();
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search_content, mSearchFragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        //请求文件分类
        mViewModel.getFileClassifys();
        //设置搜索内容后的回调
        mBinding.svSearch.setInputListener((text) -> {
            //根据搜索内容显示不同的布局
            showSearchResults(text);
        });
    }


    @Override
    public void initViewObservable() {
        //一级栏目设置
        mViewModel.mFileTabs.observe(this, fileTabs -> {
            //更新文件tabs
            updateFileTabs(fileTabs);
        });
    }

    private void showSearchResults(String text) {
        //搜索框内容不为空
        if (!TextUtils.isEmpty(text)) {
            //隐藏Tab布局
            mBinding.stTab.setVisibility(View.GONE);
            //隐藏ViewPager
            mBinding.vpFileKinds.setVisibility(View.GONE);
            //显示搜索的内容
            mBinding.flSearchContent.setVisibility(View.VISIBLE);
            // Runs on every non-empty input, so the search fragment always receives the latest
            // text.
            mSearchFragment.setData(text);
        } else {
            //显示Tab布局
            mBinding.stTab.setVisibility(View.VISIBLE);
            //显示ViewPager
            mBinding.vpFileKinds.setVisibility(View.VISIBLE);
            //隐藏搜索的内容
            mBinding.flSearchContent.setVisibility(View.GONE);
        }
    }

    private void updateFileTabs(List<FileClassifyBean> fileTabs) {
        // Both lists are emptied together on every emission, so a repeat or reduced category list
        // never leaves stale pages or titles.
        mFragmentList.clear();
        mFragmentName.clear();
        //添加数据
        if (fileTabs != null) {
            // A null list skips this block, leaves noDataLayout unchanged and produces an empty
            // adapter.
            if (fileTabs.size() == 0) {
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.noDataLayout.setVisibility(View.GONE);
            }
            for (FileClassifyBean fileTab : fileTabs) {
                mFragmentName.add(fileTab.getName());
                // Every category gets a new fragment from the same route as the search fragment,
                // distinguished only by its bizId passed as groupId.
                Postcard postcard = ARouter.getInstance().build("/academy/fileKindsFragment");
                postcard.withString("groupId", fileTab.getBizId());
                Fragment fragment = (Fragment) postcard.navigation();
                mFragmentList.add(fragment);
            }
        }

        // A new adapter is set on every update; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
        // the page on screen is resumed.
        mBinding.vpFileKinds.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        });
        //设置Tabs
        int size = mFragmentName.size();
        // Copies the titles into an array, e.g. three categories give a length-3 array whose entry
        // i matches page i.
        String[] strings = new String[size];
        for (int i = 0; i < mFragmentName.size(); i++) {
            strings[i] = mFragmentName.get(i);
        }
        // The tab strip is only bound to the pager when there is at least one title.
        if (size > 0) {
            mBinding.stTab.setViewPager(mBinding.vpFileKinds, strings);
        }
        // Setting the limit to the page count keeps every page created so far alive instead of
        // destroying far-off pages.
        mBinding.vpFileKinds.setOffscreenPageLimit(mFragmentList.size());

    }

    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
    }
}
