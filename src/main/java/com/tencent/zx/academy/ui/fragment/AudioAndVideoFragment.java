/*
 * Builds a tabbed pager of audio and video categories from a tab list the view model loads.
 * initData requests the tabs; when mTabList emits, setupTabs creates one child fragment per tab
 * through ARouter, passing each tab's bizId as "type", installs a new pager adapter over them, and
 * labels the tab strip with each tab's classifyName. mFragmentName and mFragmentList stay
 * index-aligned, so tab i shows page i.
 */
package com.tencent.zx.academy.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityAudioVideoBookBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM;
import com.tencent.zx.api.dto.academy.DescribeVideoAudioTabBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 视听书声读
 */
public class AudioAndVideoFragment extends BaseMvvmFragment<ActivityAudioVideoBookBinding, AudioAndVideoVM> {

    /**
     * Pages in tab order; rebuilt on each tab list emission.
     */
    List<Fragment> mFragmentList;
    /**
     * Tab entries whose order sets page and title order.
     */
    private List<DescribeVideoAudioTabBean> mFragmentName;

    public AudioAndVideoFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentName = new ArrayList<>();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_audio_video_book;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AudioAndVideoVM> onBindViewModel() {
        return AudioAndVideoVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mViewModel.getTabList();
    }

    @Override
    public void initViewObservable() {
        mViewModel.mTabList.observe(this, describeVideoAudioTabBeans -> setupTabs(describeVideoAudioTabBeans));
    }

    private void setupTabs(List<DescribeVideoAudioTabBean> describeVideoAudioTabBeans) {
        // Copies the emitted entries into this fragment's own list before rebuilding pages from
        // it.
        mFragmentName.clear();
        mFragmentName.addAll(describeVideoAudioTabBeans);
        mFragmentList.clear();
        for (int i = 0; i < mFragmentName.size(); i++) {
            DescribeVideoAudioTabBean bean = mFragmentName.get(i);
            // navigation() returns Object, so the route must resolve to a Fragment for this cast
            // to hold.
            mFragmentList.add((Fragment) ARouter.getInstance().build("/academy/audioandvideokindsFragment").withString("type", bean.getBizId()).navigation());
        }
        // A new adapter is set on every emission; with this behavior only the visible page reaches
        // RESUMED and the others stop at STARTED.
        mBinding.vpAudioVideoKinds.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // Titles come from the same list as the pages, so titles[i] labels page i.
        String[] titles = new String[mFragmentName.size()];
        for (int i = 0; i < mFragmentName.size(); i++) {
            titles[i] = mFragmentName.get(i).getClassifyName();
        }
        mBinding.stTab.setViewPager(mBinding.vpAudioVideoKinds, titles);
        // A limit equal to the page count keeps every page once created instead of releasing pages
        // far from the current one.
        mBinding.vpAudioVideoKinds.setOffscreenPageLimit(mFragmentList.size());
    }

}
