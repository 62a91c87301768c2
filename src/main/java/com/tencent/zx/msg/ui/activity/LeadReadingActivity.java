/*
 * Shows a three-tab pager of LeadReadingListFragment pages titled from the image-text, video and
 * file string resources. initTabLayout builds the fragments and titles as index-aligned lists and
 * attaches the fragments to the ViewPager through a FragmentPagerAdapter. It gives each tab a
 * custom view whose title turns bold and blue when selected. A tab listener and a page listener
 * keep the TabLayout and the ViewPager in step in both directions.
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
import com.tencent.zx.msg.databinding.ActivityLeadReadingBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.LeadReadingVM;
import com.tencent.zx.msg.ui.fragment.LeadReadingListFragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class LeadReadingActivity extends BaseMvvmActivity<ActivityLeadReadingBinding, LeadReadingVM> {
    /**
     * Pager fragments; position i pairs with title i in mListFragments.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab title strings, index-aligned with mFragments.
     */
    private ArrayList<String> mListFragments = new ArrayList<>();
    @Override
    public int onBindLayout() {

        return R.layout.activity_lead_reading;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_lead_reading_title))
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

        // Clearing first means a repeated call does not append duplicate entries to both lists.
        mListFragments.clear();
        mFragments.clear();
        mListFragments.add(getResources().getString(R.string.msg_tab_image_text));
        mListFragments.add(getResources().getString(R.string.msg_tab_video));
        mListFragments.add(getResources().getString(R.string.msg_tab_file));
        // The three fragments get an empty first argument and "1", "2" and "3" as the second, one
        // per tab in title order.
        mFragments.add(LeadReadingListFragment.newInstance("", "1"));
        mFragments.add(LeadReadingListFragment.newInstance("", "2"));
        mFragments.add(LeadReadingListFragment.newInstance("", "3"));
        //构造适配器
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        //设置适配器
        mBinding.vpLeadReading.setAdapter(mAdapter);
        // A zero-height indicator hides the underline, so selection is shown only by the custom
        // title styling.
        mBinding.tbLeadReading.setSelectedTabIndicatorHeight(0);
        // The listener is registered before any tab is added, so adding the first tab as selected
        // already runs onTabSelected, styling it and moving the pager to page 0.
        mBinding.tbLeadReading.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here only because every tab gets its custom view
                // before addTab.
                TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.public_color_2163E0));
                mBinding.vpLeadReading.setCurrentItem(tab.getPosition());//联动viewpager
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

        mBinding.vpLeadReading.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, which restyles the titles; onTabSelected then
                // sets the pager to the page it is already showing.
                mBinding.tbLeadReading.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBinding.tbLeadReading.setTabMode(TabLayout.MODE_FIXED);
        //循环注入标签
        for (int i = 0; i < mListFragments.size(); i++) {
            //新建Tab标签
            TabLayout.Tab tab = mBinding.tbLeadReading.newTab();
            //设置标签布局
            View view = View.inflate(getContext(), R.layout.public_tab_item, null);
            TextView title = view.findViewById(R.id.tv_title);
            // With five or fewer tabs, which is always true for the three here, padding is removed
            // from the item container and the title.
            if(mListFragments.size() <= 5){
                RelativeLayout relativeLayout = view.findViewById(R.id.rl_ll);
                relativeLayout.setPadding(0,0, 0, 0);
                title.setPadding(0, 0,0, 0);
            }
            title.setText(mListFragments.get(i));
            tab.setCustomView(view);
            //添加Tab标签
            if(i == 0){
                mBinding.tbLeadReading.addTab(tab,true);
            } else {
                mBinding.tbLeadReading.addTab(tab);
            }
        }
        // An off-screen limit equal to the page count (3) keeps every fragment's view alive when
        // switching tabs.
        mBinding.vpLeadReading.setOffscreenPageLimit(mFragments.size());

    }

    @Override
    public Class<LeadReadingVM> onBindViewModel() {
        return LeadReadingVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
