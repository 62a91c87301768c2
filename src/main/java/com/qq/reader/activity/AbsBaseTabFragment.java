/*
 * Provides the same tab-paging screen as a fragment. onCreateView inflates getLayoutId once and
 * keeps it in rootView. onViewCreated then calls initViews, which finds the title bar, tab strip
 * and pager in that view, asks the subclass to fill tabList, and binds a FragmentTabPagerAdapter
 * on the child fragment manager. The adapter keys each page by its TabInfo, builds pages from it
 * and requests header views from getTabTitleView, which caches them in tabViews. Because rootView
 * outlives view recreation, initViews can run more than once on the same views, so it unhooks the
 * previous adapter's page listener before adding a new one.
 */
package com.qq.reader.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class AbsBaseTabFragment extends ReaderBaseFragment {
    public WebAdViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    /**
     * Replaced on each run of initViews; null until the first run.
     */
    public FragmentTabPagerAdapter tabAdapter;
    public ArrayList<TabInfo> tabList = new ArrayList<TabInfo>();
    public ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * rootView is kept across onCreateView calls, so the layout is inflated once per fragment
     * instance.
     */
    public View tabsLayout, rootView;
    public View tabLine;

    public TextView titleView;
    public View titleBarLine;
    public ImageView backButton;

    /**
     * Returns null before the first initViews, since no adapter exists yet.
     */
    public Fragment getCurFragment() {
        if (tabAdapter == null)
            return null;
        return (tabAdapter).getFragment(viewPager.getCurrentItem());
    }

    public abstract void initTabList(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public class FragmentTabPagerAdapter extends SlipedFragmentStatePagerAdapter<TabInfo>
            implements PagerSlidingTabStrip.TabViewProvider {

        public FragmentTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getTabView(int position) {
            return AbsBaseTabFragment.this.getTabTitleView(position);
        }

        @Override
        public int getCount() {
            return (tabList == null) ? 0 : tabList.size();
        }

        /**
         * Builds the page, then runs the same reuse step applied to restored pages, which fills
         * jump params only if the fragment still has none.
         */
        @Override
        public BaseFragment createFragment(int position) {
            BaseFragment mFragment = createFragment3(position);
            TabInfo mTabInfo = tabList.get(position);
            onItemReused(mFragment, mTabInfo);
            return mFragment;
        }

        @Override
        public void onItemReused(BaseFragment fragment, TabInfo itemKey) {
            super.onItemReused(fragment, itemKey);
            if (fragment.getJumpParams() == null && itemKey != null) {
                fragment.setJumpParams(itemKey.args);
            }
        }

        @Override
        public TabInfo getItemKey(int index) {
            if (tabList != null && tabList.size() > index) {
                return tabList.get(index);
            }
            return super.getItemKey(index);
        }

        /**
         * Takes the fragment stored in TabInfo if present, else creates one reflectively from
         * tab.cls and prints any exception that creation throws. The tab's args and title are then
         * set, and a null entry yields null.
         */
        public final BaseFragment createFragment3(int position) {
            BaseFragment mFragment = null;
            TabInfo tab = tabList.get(position);
            if (tab != null) {
                Class<?> clz = tab.cls;
                mFragment = tab.mFragment;
                if (mFragment == null) {
                    try {
                        mFragment = (BaseFragment) clz.newInstance();
                    } catch (Exception e) {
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
     * Returns null when detached, since inflation needs the host activity. Each call inflates a
     * new header and stores it in tabViews, padding with nulls so the index exists. For example,
     * with an empty list and position 2, three nulls are added and slot 2 is then set.
     */
    public View getTabTitleView(int position) {
        if (getActivity() == null) {
            return null;
        }
        TabInfo tabInfo = tabList.get(position);
        View v = getActivity().getLayoutInflater().inflate(R.layout.profileaccount_tab_item, null);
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
        if (shouldSetCurrentTitle() // 如果需要点击切换,指定textview style.
        ) {
            if (viewPager.getCurrentItem() == position) {
                title.setTextColor(getResources().getColor(R.color.textcolor_blue));
            } else {
                title.setTextColor(getResources().getColor(R.color.textcolor_black));
            }
        }
        return v;
    }

    /**
     * Subclasses return true to colour the current page's header blue and the others black.
     */
    public boolean shouldSetCurrentTitle() {
        return false;
    }

    /**
     * The pager's fragments are managed by this fragment's child fragment manager.
     */
    public FragmentManager getFragmentManagerCompat() {
        return getChildFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag goes on the host activity's window. It is skipped for the one model named here
        // or when the fragment is detached.
        if (!("Meizu_M040".equals(DbConstants.deviceModelName)) && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
        if (rootView == null) {
            return;
        }
        titleView = rootView.findViewById(R.id.profile_header_title);
        backButton = rootView.findViewById(R.id.profile_header_left_back);
        titleBarLine = rootView.findViewById(R.id.title_bar_line);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    closePage();
                }
            });
        }

        tabsLayout = rootView.findViewById(R.id.common_tab_tabs_layout);
        tabStrip = rootView.findViewById(R.id.common_tab_tabs);
        // Makes the strip stretch its tabs to fill its width.
        tabStrip.setShouldExpand(true);
        tabLine = rootView.findViewById(R.id.common_tab__line);
        viewPager = rootView.findViewById(R.id.common_tab_viewpager);

        // Called after the views are found and before the adapter is built, so the checks below
        // and the adapter's count see the filled list.
        initTabList(savedInstanceState);
        titleView.setText(getTitleText());
        if (tabList != null && tabList.size() > 0) {
            if (tabsLayout != null)
                tabsLayout.setVisibility(View.VISIBLE);
            titleBarLine.setVisibility(View.GONE);
        }
        // Unhooking the old adapter's listener stops a repeated initViews from leaving two
        // listeners on the pager.
        if (tabAdapter != null) {
            viewPager.removeOnPageChangeListener(tabAdapter.getInternalPageListener());
        }
        tabAdapter = new FragmentTabPagerAdapter(getFragmentManagerCompat());
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(tabAdapter.getInternalPageListener());
        // tabLine is hidden as well. Without a tab container, tabsLayout is pointed at the title
        // bar view and its visibility is left unchanged.
        if (tabList == null || tabList.size() <= 1) { // 如果只有一个tab，则隐藏tabStrip
            tabLine.setVisibility(View.GONE);
            if (tabsLayout == null) {
                tabsLayout = rootView.findViewById(R.id.common_titler);
            } else {
                tabsLayout.setVisibility(View.GONE);
            }
        }

        // The dimension is read in pixels and truncated to an int.
        tabStrip.setTextSize((int) getAppContext().getResources().getDimension(R.dimen.text_size_class_3));
        tabStrip.setIndicatorColorResource(R.color.text_color_c301);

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
     * Finishes the host activity, so the whole screen closes rather than only this fragment. Does
     * nothing when detached.
     */
    public void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
