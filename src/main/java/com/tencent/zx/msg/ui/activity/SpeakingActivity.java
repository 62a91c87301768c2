/*
 * Shows three SpeakingListFragment pages, created with arguments ("", "1") to ("", "3") and titled
 * image-text, video and file, in a ViewPager kept in sync with a TabLayout of custom tab views.
 * Selecting a tab bolds its title, colours it blue and moves the pager. Swiping to a page selects
 * the matching tab, which feeds back into the same tab listener. The first tab is added already
 * selected, and the offscreen limit keeps every page alive.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivitySpeakingBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.SpeakingVM;
import com.tencent.zx.msg.ui.fragment.SpeakingListFragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class SpeakingActivity extends BaseMvvmActivity<ActivitySpeakingBinding, SpeakingVM> {
    /**
     * Pages whose indices match the titles in mListFragments; the pager adapter reads this list
     * directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab i is labelled from entry i here, so this list and mFragments must keep the same length
     * and order.
     */
    private ArrayList<String> mListFragments = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_speaking;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return SpeakingVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_speaking_title))
                .setBackVisible(true)
                .setIconVisible(true);
    }

    @Override
    public void initView() {
        super.initView();
        initTabLayout();
    }

    @Override
    public void initViewObservable() {

    }

    private void initTabLayout() {
        // Clearing both lists first means a repeated call rebuilds the pages instead of appending
        // to them.
        mListFragments.clear();
        mFragments.clear();

        mListFragments.add(getResources().getString(R.string.msg_tab_image_text));
        mListFragments.add(getResources().getString(R.string.msg_tab_video));
        mListFragments.add(getResources().getString(R.string.msg_tab_file));

        mFragments.add(SpeakingListFragment.newInstance("", "1"));
        mFragments.add(SpeakingListFragment.newInstance("", "2"));
        mFragments.add(SpeakingListFragment.newInstance("", "3"));
        // The 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page's fragment reaches the resumed state.
        mBinding.vpSpeaking.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                1) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });

        // Indicator height 0 hides the underline, so the selected tab is shown only by its bold
        // blue title.
        mBinding.tbSpeaking.setSelectedTabIndicatorHeight(0);
        // This listener is registered before any tab is added, so selecting tab 0 as it is added
        // already applies the selected styling.
        mBinding.tbSpeaking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Assumes each tab has a custom view containing tv_title, which holds for every
                // tab the loop below adds.
                TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.public_color_2163E0));
                mBinding.vpSpeaking.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.public_color_000000));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.vpSpeaking.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab that is already selected goes to onTabReselected, which does
                // nothing, so the pager-to-tab round trip stops there.
                mBinding.tbSpeaking.getTabAt(position).select();
            }
        });

        mBinding.tbSpeaking.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mListFragments.size(); i++) {
            TabLayout.Tab tab = mBinding.tbSpeaking.newTab();
            View tabItemView = View.inflate(getContext(), R.layout.public_tab_item, null);
            TextView textView = tabItemView.findViewById(R.id.tv_title);
            // The three titles added above are fewer than or equal to 5, so this branch runs for
            // every tab and removes the padding from both the tab container and its text.
            if (mListFragments.size() <= 5) {
                RelativeLayout rlLl = tabItemView.findViewById(R.id.rl_ll);
                rlLl.setPadding(0, 0, 0, 0);
                textView.setPadding(0, 0, 0, 0);
            }
            textView.setText(mListFragments.get(i));
            tab.setCustomView(tabItemView);
            // Adding tab 0 as selected fires onTabSelected, which styles it and sets the pager to
            // page 0.
            if (i == 0) {
                //设置默认选中项
                mBinding.tbSpeaking.addTab(tab, true);
            } else {
                mBinding.tbSpeaking.addTab(tab);
            }
        }
        // A limit equal to the page count, 3, keeps every page's fragment view alive while it is
        // off screen.
        mBinding.vpSpeaking.setOffscreenPageLimit(mFragments.size());
    }
}
