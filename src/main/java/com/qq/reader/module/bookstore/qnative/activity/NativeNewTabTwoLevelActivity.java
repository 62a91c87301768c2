package com.qq.reader.module.bookstore.qnative.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;


/**
 * The store's second-level screen with tabs: one tab for each id of the extras' KEY_TAB_IDS
 * (titled by KEY_TAB_NAMES), each the page of the extras asked with its id as KEY_ACTIONTAG; the
 * tab the extras' KEY_ACTIONTAG names is shown first. pageType is the page's name.
 */
public class NativeNewTabTwoLevelActivity extends NativeBookStoreTwoLevelActivity implements ViewPager.OnPageChangeListener {
    public int currentTab;
    public String pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentTab > 0 && currentTab < tabList.size()) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void initTabList(Bundle savedInstanceState) {
        pageType = enterBundle.getString("KEY_JUMP_PAGENAME");
        String[] ids = enterBundle.getStringArray("KEY_TAB_IDS");
        String[] names = enterBundle.getStringArray("KEY_TAB_NAMES");
        if (ids == null || names == null) {
            super.initTabList(savedInstanceState);
        } else {
            String selected = enterBundle.getString("KEY_ACTIONTAG");
            for (int i = 0; i < ids.length && i < names.length; i++) {
                Bundle pageArgs = new Bundle(enterBundle);
                pageArgs.putString("KEY_ACTIONTAG", ids[i]);
                tabList.add(createTab(pageArgs, names[i], ids[i]));
                if (ids[i].equals(selected)) {
                    currentTab = i;
                }
            }
        }
        tabStrip.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
