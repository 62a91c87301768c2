/*
 * Hosts a swipeable set of tab pages inside an activity. onCreate inflates the layout from
 * getLayoutId and wires the title bar. setupTabs then finds the tab strip and pager, asks the
 * subclass to fill tabList, and binds a TabPagerAdapter whose page count and pages come from that
 * list. The adapter builds each page from its TabInfo and asks the activity for tab header views,
 * which are cached in tabViews by position. tabList is the shared state, so after changing it call
 * notifyAdapterChanged to rebind the pager and refresh the strip and divider lines.
 */
package com.qq.reader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.module.bookstore.qweb.SlipedFragmentStatePagerAdapter;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.WebAdViewPager;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

import java.util.ArrayList;

import unnamed.DbConstants;
import androidx.fragment.app.FragmentManager;

public abstract class AbsBaseTabActivity extends ReaderBaseActivity {
    public WebAdViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public TabPagerAdapter mAdapter;
    /**
     * Filled by initTabList; its size drives the page count, whether the strip is shown and which
     * divider lines are visible.
     */
    public ArrayList<TabInfo> tabList = new ArrayList<TabInfo>();
    /**
     * Header views indexed by tab position, holding null where no header has been built yet.
     */
    public ArrayList<View> tabViews = new ArrayList<View>();
    public View tabsLayout;
    public View tabLine;

    public TextView titleView;
    public View titleBarLine;
    public ImageView backButton;

    /**
     * Setting the adapter again makes the pager drop and rebuild its pages. Only then are the
     * strip and lines refreshed to match the current tabList.
     */
    public void notifyAdapterChanged() {
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (tabStrip != null)
            tabStrip.notifyDataSetChanged();
        updateTabVisibility();
    }

    // 需要子类实现
    public abstract void initTabList(Bundle savedInstanceState);

    public void setupTabs(Bundle savedInstanceState) {

        tabsLayout = findViewById(R.id.common_tab_tabs_layout);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.common_tab_tabs);
        tabLine = findViewById(R.id.common_tab__line);
        viewPager = (WebAdViewPager) findViewById(R.id.common_tab_viewpager);

        // Runs after the views are looked up and before the adapter is made, so the visibility
        // checks below and the adapter's first getCount see the filled list.
        initTabList(savedInstanceState);
        if(tabList!=null&&tabList.size()>0){
            if (tabsLayout != null)
                tabsLayout.setVisibility(View.VISIBLE);
            titleBarLine.setVisibility(View.GONE);
        }

        mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on each swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(mAdapter.getInternalPageListener());
        viewPager.setAdapter(mAdapter);

        // With zero or one tab the strip container is hidden. If the layout has no tab container,
        // tabsLayout points at the title bar view instead and its visibility is left unchanged.
        if (tabList == null || tabList.size() <= 1) {
            if(tabsLayout == null) {
                tabsLayout = findViewById(R.id.common_titler);
            } else {
                tabsLayout.setVisibility(View.GONE);
            }
        }

        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChaneListenerForTitle(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Must run before setupTabs, which hides titleBarLine whenever tabs exist.
     */
    public void initTitleBar(Bundle savedInstanceState){
        titleView = findViewById(R.id.profile_header_title);
        backButton = findViewById(R.id.profile_header_left_back);
        titleBarLine = findViewById(R.id.title_bar_line);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    closePage();
                }
            });
        }
        if (titleView != null) {
            titleView.setText(getTitleText());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware acceleration is added for every device model except the one named here.
        if (!("Meizu_M040".equals(DbConstants.deviceModelName))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, the title bar and the tab setup entirely.
        if (layoutId != 0) {
            setContentView(layoutId);
            initTitleBar(savedInstanceState);
            setupTabs(savedInstanceState);
        }
    }

    public abstract int getLayoutId();

    /**
     * With two or more tabs the title bar line is hidden, and tabLine shows only when the strip
     * draws no bottom line of its own. With one tab or none, tabLine is hidden.
     */
    public final void updateTabVisibility() {
        if (tabList != null && tabList.size() > 1) {
            titleBarLine.setVisibility(View.GONE);
            if (tabStrip.isDrawBottomLine()) {
                tabLine.setVisibility(View.GONE);
            } else {
                tabLine.setVisibility(View.VISIBLE);
                titleBarLine.setVisibility(View.GONE);
            }
        } else {
            tabLine.setVisibility(View.GONE);
        }
    }

    public void closePage() {
        finish();
    }

    public Fragment getCurFragment() {
        return mAdapter.getFragment(viewPager.getCurrentItem());
    }

    public class TabPagerAdapter extends SlipedFragmentStatePagerAdapter implements PagerSlidingTabStrip.TabViewProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getTabView(int position) {
            return AbsBaseTabActivity.this.getLocalTitleView(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return (tabList == null) ? 0 : tabList.size();
        }

        @Override
        public BaseFragment createFragment(int position) {
            return createFragment2(position);
        }

        /**
         * Reuses a fragment already stored in the TabInfo, otherwise creates one from tab.cls
         * through its no-argument constructor. The tab's args and title are applied in either
         * case, and a null entry yields null.
         */
        public final BaseFragment createFragment2(int position) {
            BaseFragment mFragment = null;
            TabInfo tab = tabList.get(position);
            if (tab != null) {
                Class<?> clz = tab.cls;
                mFragment = tab.mFragment;
                if (mFragment == null) {
                    try {
                        mFragment = (BaseFragment) clz.newInstance();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mFragment.setJumpParams(tab.args);
                mFragment.setPageName(tab.title);
            }
            return mFragment;
        }
    }

    public abstract String getTitleText();

    /**
     * Inflates a fresh header on each call and records it in tabViews, padding with nulls first.
     * For example, with 1 cached view and position 3, nulls are added at 1 to 3 and slot 3 is then
     * replaced by the new view.
     */
    public View getLocalTitleView(int position) {

        TabInfo tabInfo = tabList.get(position);

        View v = getLayoutInflater().inflate(R.layout.profileaccount_tab_item, null);
        TextView title = v.findViewById(R.id.tab_text);
        title.setText(tabInfo.title);
        if (tabViews.size() > position) {
            tabViews.set(position, v);
        } else {
            while (tabViews.size() <= position) {
                tabViews.add(null);
            }
            tabViews.set(position, v);
        }
        //如果是要选中Title
        if (iSsetCurrentTitle()) {
            // Only when the subclass turns highlighting on does the current page's header get one
            // colour and the others another.
            if (viewPager.getCurrentItem() == position) {
                title.setTextColor(getResources().getColor(R.color.text_color_c301));
            } else {
                title.setTextColor(getResources().getColor(R.color.text_color_c103));
            }
        }
        return v;
    }

    // 设置Tab的选择标题
    @Deprecated
    public void setSelectTitle(int oldPosition, int position) {
        // Recolours the cached header at oldPosition: green when it is also the new position,
        // black otherwise. Nothing happens while highlighting is off or when no header is cached
        // there.
        if (iSsetCurrentTitle()) {
            View tabItemView = tabViews.get(oldPosition);

            if (tabItemView != null) {
                if (oldPosition == position) {
                    TextView oldTitle = (TextView) tabItemView.findViewById(R.id.tab_text);
                    oldTitle.setTextColor(getResources().getColor(R.color.textcolor_green));
                } else {
                    TextView oldTitle = (TextView) tabItemView.findViewById(R.id.tab_text);
                    oldTitle.setTextColor(getResources().getColor(R.color.textcolor_black));
                }
            }
        }

    }

    // 默认为false，不选择标题
    public boolean iSsetCurrentTitle() {
        // Subclasses return true to colour tab headers by selection.
        return false;
    }

}
