/*
 * Hosts a three-tab rank page: a tab strip over a pager whose pages are
 * NativePageFragmentForLeftTab instances built from per-tab parameters. onCreate reads options
 * from the jump bundle and fixes tab names and ids. onViewCreated then runs initData, initView,
 * initTitleBar and updateMaskState in that order, since each uses fields the earlier one sets:
 * tabInfos, the mask views, bottomMask and viewPager. The selected tab is kept in currentTab and
 * saved through tabPresenter on each page change. While youth mode is on, a mask covers the page,
 * swiping is off and the pager is held on index 2; onFragmentResume reapplies this when the
 * younger-mode-changed flag is set.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.WebAdViewPager;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ChannelAdvManager;
import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.SelectionModel;
import unnamed.YouthModeHelper;
import unnamed.TabSelectionModel;
import unnamed.Logger2;
import unnamed.TabFragmentPagerAdapter;
import unnamed.ViewFinder;

public class NativeBookStoreStackFragment extends ReaderBaseFragment {

    /**
     * One entry per tab in tabNames order; the adapter and tab strip are both given this list.
     */
    public List<TabInfo> tabInfos = new ArrayList<TabInfo>();
    public TabFragmentPagerAdapter pagerAdapter;
    public WebAdViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    /**
     * Index of the shown tab, restored from tabPresenter and updated on every page selection.
     */
    public int currentTab = 0;
    /**
     * Stops the first resume from forcing the visible hint, since the pager has just been set up.
     */
    public boolean firstResume = true;
    /**
     * 青少年模式遮罩view
     */
    public View youngerModeMask;
    /**
     * The same view as youngerModeMask, assigned in initTitleBar; the mask updates need it, so
     * they must run after that.
     */
    public View bottomMask;
    public SelectionModel tabPresenter;
    /**
     * Parallel arrays: tabIds[i] is the rank id sent to the page titled tabNames[i].
     */
    public String[] tabNames, tabIds;
    public boolean isMonthVip = false;//是否是包月用户
    public long fromBid;
    /**
     * -1 when the bundle has no KEY_PAGE_SIZE.
     */
    public int pageSize;
    /**
     * Empty when absent, and then not passed on to the tabs.
     */
    public String rankId;
    public View youngerModeMaskHome;

    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {

            @Override
            public void onPreThemeChanged() {
            }

            @Override
            public void onPostThemeChanged() {

            }
        };
    }


    @Override
    public void notifyHide() {
        // Only a visible page forwards the hide to its current tab; before the tab's fragment
        // exists there is nothing to notify.
        if (!isVisible()) {
            return;
        }
        BaseFragment fragment = pagerAdapter.getFragment(currentTab);
        if (fragment == null) {
            return;
        }
        fragment.notifyHide();
    }

    /**
     * tabNames and tabIds must have the same length, and tabPresenter must already exist from
     * onCreate. Entries go into tabInfos by index, so the list is cleared first. Only
     * the tab at currentTab gets fragment_show true.
     */
    public final void initData() {
        tabInfos.clear();
        // Restores the last saved tab; all tabs share the one action id read next.
        currentTab = tabPresenter.getSelectedIndex();
        String actionId = tabPresenter.getActionId();
        for (int i = 0; i < tabNames.length; i++) {
            HashMap<String, Object> urlParam = new HashMap<String, Object>();
            urlParam.put("KEY_JUMP_PAGENAME", "pn_stack_rank_detail");
            urlParam.put("KEY_ACTIONID", actionId);
            urlParam.put("URL_BUILD_PERE_RANK", tabIds[i]);
            urlParam.put("fragment_show", i == currentTab);
            urlParam.put("key_month_vip", isMonthVip);
            urlParam.put("KEY_FROM_BID", fromBid);
            urlParam.put("KEY_PAGE_SIZE", pageSize);
            if (!TextUtils.isEmpty(rankId)) {
                urlParam.put("KEY_RANK_ID", rankId);
            }

            TabInfo tab = new TabInfo(NativePageFragmentForLeftTab.class, "", tabNames[i], urlParam);
            tabInfos.add(i, tab);
        }
    }

    public final void initView(View mView) {
        viewPager = (WebAdViewPager) ViewFinder.findView(mView, R.id.common_tab_viewpager);
        // Built over tabInfos, so initData must have filled it first.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), tabInfos);
        viewPager.addOnPageChangeListener(pagerAdapter.getInternalPageListener());
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the restored tab without animation.
        viewPager.setCurrentItem(currentTab, false);
        viewPager.setEnableScroll(true);
        // The limit equals the tab count (3 here), so every tab page stays alive instead of being
        // rebuilt when swiping.
        viewPager.setOffscreenPageLimit(tabInfos.size());
        viewPager.initScroller();
        viewPager.setShouldIntercept(new WebAdViewPager.InterceptCallback() {

            @Override
            public void onIntercept() {

            }

            @Override
            public boolean shouldIntercept() {
                return true;
            }
        });

        tabStrip = (PagerSlidingTabStrip) ViewFinder.findView(mView, R.id.common_tab_tabs);
        tabStrip.setTextSize((int) this.getResources().getDimension(R.dimen.text_size_class_3));
        bindPageListener(tabStrip, pagerAdapter);
        LinearLayout layout = (LinearLayout) ViewFinder.findView(mView, R.id.common_tab_layout_id);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        relParams.topMargin = DbConstants.statusBarHeight;

        // From API 19 the tab layout sits below the status bar; older versions get no top margin.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            relParams.topMargin = DbConstants.statusBarHeight;
        } else {
            relParams.topMargin = 0;
        }
        tabStrip.setTabs(4, tabInfos);
        tabStrip.setViewPager(viewPager);

        youngerModeMask = ViewFinder.findView(mView, R.id.ll_stack_younger_mode_mask);
        // Looked up here so initTitleBar can use the mask as bottomMask.
        youngerModeMaskHome = ViewFinder.findView(mView, R.id.ll_stack_younger_mode_mask_home);
    }


    public void initTitleBar(View mView) {
        bottomMask = youngerModeMask;
        final View titleLeft = ViewFinder.findView(mView, R.id.title_left);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back is handled by the host activity.
                getActivity().onBackPressed();
            }
        });

        ViewFinder.findView(mView, R.id.title_right).setVisibility(View.GONE);
        ViewFinder.findView(mView, R.id.layout_bottom).setVisibility(View.GONE);

        if (tabStrip != null) {
            // Posted so the widths are measured after layout. Example: screen 1080, back button
            // 120, leaves 840; a 900-wide strip is then placed right of the back button.
            tabStrip.post(new Runnable() {
                public void run() {
                    int tabStrpW = tabStrip.getWidth();
                    int screenW = DbConstants.screenWidth;
                    if (screenW - titleLeft.getWidth() * 2 < tabStrpW) {
                        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) tabStrip.getLayoutParams();
                        relParams.addRule(RelativeLayout.RIGHT_OF, R.id.title_left);
                        tabStrip.setLayoutParams(relParams);
                    }
                }
            });
        }
    }


    public Bundle mData;

    public Bundle getDataBundle() {
        // The first non-null bundle is cached; while the params have none, each call looks again
        // and returns null.
        if (mData != null) {
            return mData;
        }
        HashMap<String, Object> urlParam = getJumpParams();
        if (null != urlParam) {
            mData = (Bundle) urlParam.get("key_data");
        }
        return mData;
    }


    /**
     * 更新页面青少年模式状态
     */
    public final void updateMaskState() {
        // Youth mode pins the pager to the third tab and blocks swiping; otherwise the mask is
        // hidden and swiping is on again.
        if (YouthModeHelper.isFeatureEnabled()) {
            bottomMask.setVisibility(View.VISIBLE);
            viewPager.setCanHorizontalScroll(false);
            viewPager.setCurrentItem(2);
        } else {
            bottomMask.setVisibility(View.GONE);
            viewPager.setCanHorizontalScroll(true);
        }
    }

    public void setActionId(int type, String actionId) {
        // type is ignored; initData reads the saved id on the next build of tabInfos.
        tabPresenter.saveActionId(actionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getDataBundle() != null) {
            Bundle mdata = getDataBundle();
            // Month-VIP only when the value is the string "1"; fromBid defaults to 0.
            isMonthVip = "1".equals(mdata.getString("key_month_vip", ""));
            fromBid = mdata.getLong("KEY_FROM_BID", 0);
            pageSize = mdata.getInt("KEY_PAGE_SIZE", -1);
            rankId = mdata.getString("KEY_RANK_ID", "");
        }

        tabNames = new String[]{"男生", "女生", "出版"};
        tabIds = new String[]{"1", "2", "3"};

        // The flag is cleared here because updateMaskState sets up the mask in onViewCreated, so
        // the first resume must not handle it again.
        Config.UserConfig.setYoungerModeChanged(ReaderApplication.getContext(), false);

        // Gets the possibly null bundle and the tab ids to track the selected index and action id.
        tabPresenter = new TabSelectionModel(getDataBundle(), tabIds);
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated once and reused; onViewCreated still runs the full setup each
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qr_book_stack_layout, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hardware acceleration is turned on for every device model but one, and only while
        // attached to an activity.
        if (!"Meizu_M040".equals(DbConstants.deviceModelName) && getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        initData();
        initView(view);
        initTitleBar(view);
        updateMaskState();
    }

    public final void bindPageListener(PagerSlidingTabStrip tabStrip, final TabFragmentPagerAdapter pagerAdapter) {
        final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentTab = position; //记录当前的tab位置
                // Persisting the index lets the next initData reopen the same tab.
                tabPresenter.saveSelectedIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        tabStrip.setOnPageChaneListenerForTitle(listener);
    }

    public void refreshSkin() {
        // The strip is reset and given the same tabs again so it redraws them under the new skin.
        tabStrip.resetTabs();
        rootView.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.skin_color_000));
        tabStrip.setTabs(4, tabInfos);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The tab's visible hint is set only after the first resume, when the adapter has a
        // fragment at currentTab.
        if (pagerAdapter != null && pagerAdapter.getCount() > currentTab && pagerAdapter.getFragment(currentTab) != null && !firstResume) {
            pagerAdapter.getFragment(currentTab).setUserVisibleHint(true);
        }
        firstResume = false;

        // Set elsewhere when youth mode changes; the mask work below runs once per change.
        boolean isYoungMode = Config.UserConfig.isYoungerModeChanged(ReaderApplication.getContext());
        if (isYoungMode) {
            Logger2.log(isYoungMode);
            // 更新青少年模式遮罩状态
            if (YouthModeHelper.isFeatureEnabled()) {
                bottomMask.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                viewPager.setCanHorizontalScroll(false);
            } else {
                bottomMask.setVisibility(View.GONE);
                viewPager.setCanHorizontalScroll(true);
            }
            try {
                // The third page is reloaded so its content matches the new mode; any failure is
                // only printed.
                BaseFragment fragment = pagerAdapter.getFragment(2);
                if (fragment instanceof NativePageFragmentForLeftTab) {
                    ((NativePageFragmentForLeftTab) fragment).refreshData();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Cleared so later resumes skip this block until the mode changes again.
            Config.UserConfig.setYoungerModeChanged(ReaderApplication.getContext(), false);
        }
    }

    /** The channel-advert stages this page lets show (ChannelAdvManager's flags). */
    public int getFlags() {
        return ChannelAdvManager.DEFAULT_MASK;
    }

    /** The host's audio floating view changed state; this page shows none of its own. */
    public void onAudioFloatingStateChange(int keyEvent, long keyEventTime, boolean always, String audioId) {
    }

    public Context getHostContext() {
        // Falls back to the application context when the page is detached.
        return getActivity() != null ? getActivity() : getAppContext();
    }

    /** The host screen starts turning away from this page (onFragmentShow turns back to it). */
    public void onFragmentStart() {
    }

    /** Turns the pager to the tab at index, when it has one. */
    public void selectTab(int index) {
        // Out-of-range indexes are ignored; with three tabs, index 3 does nothing.
        if (viewPager != null && index >= 0 && index < tabInfos.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    /** Asks the current tab's page again. */
    public void refreshCurrentTab() {
        // Nothing happens before initView creates the adapter or when the current page is another
        // fragment type.
        BaseFragment fragment = pagerAdapter != null ? pagerAdapter.getFragment(currentTab) : null;
        if (fragment instanceof NativePageFragmentForLeftTab) {
            ((NativePageFragmentForLeftTab) fragment).refreshData();
        }
    }
}
