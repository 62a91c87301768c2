package com.qq.reader.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qweb.TabInfo;

import java.util.ArrayList;

import unnamed.DbConstants;
import unnamed.TitleBarHelper;

/**
 * Tabbed web page whose title, starting tab and tab list all come from the "info" bundle of the
 * launching intent.
 */
public class ProfileLevelActivity extends BaseWebTabActivity {

    public String title;
    /**
     * Starting page read from the "select" key; it is applied to the pager in onCreate and
     * reported on every resume.
     */
    public int selectIndex = 0;

    /**
     * Exposure statistics hook for the page; empty here.
     *
     * @param index
     */
    public void doExposureRootStat(int index) {
    }

    /**
     * Statistics hook for a selected tab; empty here.
     *
     * @param index
     */
    public void doTabStat(int index) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_account_layout;
    }

    @Override
    public void initTabList(Bundle savedInstanceState) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabsLayout.getLayoutParams();

        // From API 19 the tab bar grows by DbConstants.statusBarHeight and takes that amount as top
        // padding. For example, a 48px title bar with DbConstants.statusBarHeight 24 gives height 72 and padding
        // 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = getResources().getDimensionPixelOffset(R.dimen.original_titlerbar_height) + DbConstants.statusBarHeight;
            params.height = height;
            tabsLayout.setPadding(0, DbConstants.statusBarHeight, 0, 0);
        } else {
            int height = getResources().getDimensionPixelOffset(R.dimen.original_titlerbar_height);
            params.height = height;
            tabsLayout.setPadding(0, 0, 0, 0);
        }
        tabsLayout.setLayoutParams(params);
        // Default state: the common title bar is hidden and the tab bar is shown in its place.
        findViewById(R.id.common_titler).setVisibility(View.GONE);
        tabsLayout.setVisibility(View.VISIBLE);

        // With more than two tabs, the strip gets 2 and the common title bar returns, while the
        // tab bar drops its status-bar padding and extra height. For example, 3 tabs take this
        // branch, but a null list or 2 tabs pass 4 instead.
        if (tabList != null && tabList.size() > 2) {
            tabStrip.setTabs(2, tabList);
            findViewById(R.id.common_titler).setVisibility(View.VISIBLE);
            tabsLayout.setPadding(0, 0, 0, 0);
            params.height = getResources().getDimensionPixelOffset(R.dimen.original_titlerbar_height);
        } else {
            tabStrip.setTabs(4, tabList);
        }
        TitleBarHelper.setBackClick((ImageView) tabsLayout.findViewById(R.id.title_left), this);
    }

    @Override
    public View getLocalTitleView(int key) {
        return null;
    }

    @Override
    public boolean iSsetCurrentTitle() {
        return true;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void setSelectTitle(int titleType, int position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that tabList and title are already set while
        // the base class builds the page; getString throws if the intent has no "info" bundle.
        Bundle bundleExtra = getIntent().getBundleExtra("info");
        title = bundleExtra.getString("title");
        selectIndex = bundleExtra.getInt("select");
        // A missing "tablist" leaves tabList null, which initTabList sends to its else branch.
        tabList = (ArrayList<TabInfo>) bundleExtra.getSerializable("tablist");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the base setup has run, so the pager opens on the
        // requested tab.
        viewPager.setCurrentItem(selectIndex);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Each newly selected page goes to the empty doTabStat hook.
                doTabStat(index);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the starting index from the bundle, not the page shown now, so a user who swiped
        // away still reports the original tab on resume.
        doExposureRootStat(selectIndex);
    }

}
