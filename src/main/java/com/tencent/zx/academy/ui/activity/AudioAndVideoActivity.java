/*
 * Shows the audio and video library as a tab strip over a pager, with one kinds fragment per tab
 * and a panel for the last played item. initData asks the view model for tabs, and the mTabList
 * observer rebuilds the pages and titles in setTabList. Each onResume schedules initLastChapter,
 * which draws the record already held and then requests a fresh one. The mAudioVideoField observer
 * sends every change to showAudioInfo, which fills the panel and wires its continue button.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityAudioVideoBookBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioAndVideoVM;
import com.tencent.zx.academy.ui.fragment.LibraryFragment;
import com.tencent.zx.api.dto.academy.DescribeVideoAudioTabBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 音视频书库
 */
public class AudioAndVideoActivity extends BaseMvvmActivity<ActivityAudioVideoBookBinding, AudioAndVideoVM> {
    /**
     * Pages for the pager, kept index-aligned with mFragmentName so each tab title and its
     * fragment match by position.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    private List<DescribeVideoAudioTabBean> mFragmentName = new ArrayList<>();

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
    public void initToolbar(CustomToolbar customToolbar) {
        customToolbar.setContent(getString(R.string.academy_zx_audio_video_lib)).setCommonImageStyle();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only starts the request; the pages appear once mTabList emits and setTabList runs.
        mViewModel.getTabList();

    }

    @Override
    public void initViewObservable() {
        mViewModel.mTabList.observe(this, this::setTabList);
        mViewModel.mAudioVideoField.observe(this, this::showAudioInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a detail screen, so the panel re-reads the
        // record; the runnable fires 500 ms later on the main thread through the panel view.
        mBinding.includeLastInfo.llLibraryLastInfo.postDelayed(this::initLastChapter, 500);
    }

    private void initLastChapter() {
        // Draws from the value the LiveData already holds, so the panel does not wait for a new
        // request; a null value or an empty name hides the panel instead.
        LastAudioVideoBean audioVideoBean = mViewModel.mAudioVideoField.getValue();
        if (audioVideoBean != null && !TextUtils.isEmpty(audioVideoBean.getChoiceVideoName())) {
            showAudioInfo(audioVideoBean);
        } else {
            mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
        }
        // Asks for the latest record after the held one is drawn; any change to mAudioVideoField
        // reaches showAudioInfo through the observer set in initViewObservable.
        mViewModel.describeRecentlyWatchRecord();


    }

    /**
     * A null bean or an empty name leaves the panel exactly as it was; a name with an id of 0 or
     * below hides it.
     */
    private void showAudioInfo(LastAudioVideoBean infoBean) {
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getChoiceVideoName())) {
            if (infoBean.getChoiceVideoId() > 0) {
                mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.VISIBLE);
                mBinding.includeLastInfo.tvLibraryLastTitle.setText(infoBean.getChoiceVideoName());
                mBinding.includeLastInfo.tvLibraryLastChapter.setVisibility(View.GONE);
                mBinding.includeLastInfo.tvLibraryLastTime.setVisibility(View.VISIBLE);
                // The progress value goes unchanged to UIUtil.formattedTime for display and is
                // also sent unchanged as the progress extra on click.
                mBinding.includeLastInfo.tvLibraryLastTime.setText(UIUtil.formattedTime(infoBean.getProgressBar()));
                // Any type other than TYPE_AUDIO gets the watch labels.
                if (infoBean.getType() == LibraryFragment.TYPE_AUDIO) {
                    mBinding.includeLastInfo.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_listen));
                    mBinding.includeLastInfo.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_listen));
                } else {
                    mBinding.includeLastInfo.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_watch));
                    mBinding.includeLastInfo.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_read));
                }
                // The listener captures this bean; a later record replaces it by setting a new
                // listener.
                mBinding.includeLastInfo.tvLibraryContinueRead.setOnClickListener(view -> {
                    if (infoBean.getType() == LibraryFragment.TYPE_AUDIO) {
                        ARouter.getInstance().build("/academy/AudioDetailActivity")
                                .withString("id", String.valueOf(infoBean.getChoiceVideoId()))
                                .withString("title", infoBean.getChoiceVideoName())
                                .withBoolean("continue", true)
                                .withLong("progress", infoBean.getProgressBar())
                                .navigation();
                    } else if (infoBean.getType() == LibraryFragment.TYPE_VIDEO) {
                        // The two routes use different keys, title for audio and videoTitle for
                        // video; a type that matches neither constant starts no route, so the
                        // click does nothing.
                        ARouter.getInstance().build("/academy/VideoDetailActivity")
                                .withString("id", String.valueOf(infoBean.getChoiceVideoId()))
                                .withString("videoTitle", infoBean.getChoiceVideoName())
                                .withBoolean("continue", true)
                                .withLong("progress", infoBean.getProgressBar())
                                .navigation();
                    }
                });
            } else {
                //无上次播放
                mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
            }
        }

    }


    private void setTabList(List<DescribeVideoAudioTabBean> list) {
        // Replaces the old tabs rather than appending to them, so repeated emissions do not
        // duplicate pages.
        mFragmentName.clear();
        mFragmentName.addAll(list);
        mFragmentList.clear();
        for (int i = 0; i < mFragmentName.size(); i++) {
            DescribeVideoAudioTabBean bean = mFragmentName.get(i);
            // Each page is built through the router with the tab's bizId as its type argument; the
            // cast requires that the route resolves to a Fragment.
            mFragmentList.add((Fragment) ARouter.getInstance().build("/academy/audioandvideokindsFragment")
                    .withString("type", bean.getBizId())
                    .navigation());
        }
        // A new adapter is set on each emission; FragmentPagerAdapter finds fragments already
        // attached by pager id and position, so getItem runs only for positions that have none
        // yet. Only the visible page is moved to RESUMED.
        mBinding.vpAudioVideoKinds.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        });
        // Titles are read with getClassifyName in the same order as the fragments, so three beans
        // give titles[0..2] for pages 0..2.
        String[] titles = new String[mFragmentName.size()];
        for (int i = 0; i < mFragmentName.size(); i++) {
            titles[i] = mFragmentName.get(i).getClassifyName();
        }
        mBinding.stTab.setViewPager(mBinding.vpAudioVideoKinds, titles);
        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        mBinding.vpAudioVideoKinds.setOffscreenPageLimit(mFragmentList.size());
    }
}
