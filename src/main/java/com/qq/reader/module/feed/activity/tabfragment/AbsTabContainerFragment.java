/*
 * Hosts a row of feed tabs as a ViewPager of child fragments under a tab strip whose background
 * image fades in and changes colours as the current child scrolls. onCreate builds the
 * FeedTabInfoHandler and reads the requested tab from the arguments. initView then shows any
 * locally stored tabs at once and asks the handler for fresh ones, whose results come back through
 * handleMessage into onTabsLoaded and refreshTabs. The tabInfos list is the same object the pager
 * adapter reads, and currentIndex indexes both; pendingTabId, currentTabId and pendingSubTab carry
 * a requested tab and sub-tab until resolveTabIndex, initFragmentArgs or clearPendingTab consume
 * them. Children report scrolling through switchFragment or the TabScrollListener handed out by
 * getTabContainer, and both paths end in applyTabStyle.
 */
package com.qq.reader.module.feed.activity.tabfragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qweb.SlipedFragmentStatePagerAdapter;
import com.qq.reader.module.bookstore.qweb.WebAdViewPager;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.feed.loader.FeedTabInfoHandler;
import com.qq.reader.widget.RankBaseViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ChannelAdvManager;
import unnamed.FeedFragmentCallback;
import unnamed.FeedTabCacheEntry;
import unnamed.FeedTabLocalStore;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.TabFragmentCallback;

/**
 * Subclasses supply the channel id, server URL, default tab id, the two icons and what to do with
 * loaded tabs; selection, header fading and status-bar insets are handled in this class.
 */
public abstract class AbsTabContainerFragment
        extends ReaderBaseFragment
        implements RankBaseViewPager.ViewPagerSyncListener, TabFragmentCallback {
    /**
     * Key under which each tab's id is stored in its fragment's jump params; getTabContainer and
     * clearPendingTab compare that entry with the current tab's id to tell which child belongs to
     * the selected tab.
     */
    public static final String TAB_INFO_ID = "TAB_INFO_ID";
    /**
     * Request code that onActivityResult matches before reading a new tab order from the returned
     * intent.
     */
    private static final int TAB_ORDER_ACTIVITY_REQUEST_CODE = 60002;
    /**
     * The adapter is built with this very list, so any change here changes what the pager shows;
     * after changing it, refreshTabs or notifyDataSetChanged must run before the pager and strip
     * are in step again.
     */
    public final List<FeedTabInfo> tabInfos = new ArrayList<>();

    /**
     * Time of the last programmatic tab refresh or reorder; a page selection within 1000 ms of it
     * saves its order through reloadTask after a delay instead of at once.
     */
    public long lastSelectTime = System.currentTimeMillis();
    /**
     * Saves the id of the tab at currentIndex when it runs, not when it was posted, so a later
     * selection overrides the one that posted it; an out-of-range index makes getCurrentTabInfo
     * return null and nothing is saved.
     */
    public Runnable reloadTask =
            new Runnable() {
                @Override
                public void run() {
                    try {
                        FeedTabInfo info = getCurrentTabInfo();
                        if (info != null) {
                            tabHandler.setCurrentOrder(info.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
    public WebAdViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public AbsTabContainerFragment.TabPagerAdapter tabAdapter;
    public FeedTabInfoHandler tabHandler;
    public View rootView;
    public View dividerLine;
    public ImageView tabBgImage;
    public ViewGroup topStrip;
    public ViewGroup tabContainer;
    /**
     * Position of the selected tab in tabInfos and in the adapter; getCurrentTabInfo returns null
     * when it is out of range, for example while the list is empty.
     */
    public int currentIndex;
    public ImageView leftIcon;
    public ImageView rightIcon;
    /**
     * Height over which the header fades, used as the divisor for the scroll-to-alpha ratio.
     * onCreate sets it to 48dp plus the status bar on KitKat and later, applyStatusBarPadding
     * replaces it with the measured tab container height, and applyTabState bumps 0 to 1 to avoid
     * dividing by zero.
     */
    public int headerHeight;
    public FeedTabInfoHandler.TabJsonParser tabListener;
    public AbsTabContainerFragment.TabScrollListener scrollListener;
    /**
     * Tab id asked for through the arguments or selectTab; resolveTabIndex uses it once in place
     * of the saved order and then empties it. Null is treated like empty there.
     */
    public String pendingTabId = "";
    /**
     * Id of the tab whose fragment should receive pendingSubTab when the adapter next creates it;
     * emptied once it is delivered or cleared.
     */
    public String currentTabId = "";
    /**
     * Sub-tab index to pass to the requested tab's fragment, or -1 for none.
     */
    public int pendingSubTab = -1;
    /**
     * Number of layout passes seen while waiting for the tab container to get a real height; the
     * listener gives up after 10.
     */
    public int resizeCount = 0;
    /**
     * Guards the status bar inset, which is added on top of existing heights, so it is added once
     * even if applyStatusBarPadding runs again.
     */
    public boolean paddingApplied;
    /**
     * One shared instance so scheduleTabRefresh and onActivityResult can cancel a pending run with
     * removeCallbacks.
     */
    public AbsTabContainerFragment.RefreshTask refreshTask = new AbsTabContainerFragment.RefreshTask();
    /**
     * Last style painted by applyTabStyle: -1 none, 1 the top colours (alpha above 0.5), 2 the
     * normal colours. Repeating the same style is skipped, so setting this to -1 forces the next
     * call to repaint.
     */
    public int lastTabStyle = -1;
    /**
     * Last divider state set through the ensure methods: -1 unknown, 0 hidden, 1 shown; lets
     * scroll callbacks call them on each event without touching the view each time.
     */
    public int dividerState = -1;

    /**
     * Called first in onCreate, before the tab handler is built, so anything it assigns to
     * tabHandler or tabListener is in place when the handler is created; a tabHandler set here is
     * kept.
     */
    public abstract void initTabConfig();

    public abstract String getChannelId();

    public abstract String getServerUrl();

    /**
     * Used by resolveTabIndex when neither the pending id nor the saved order matches a tab.
     */
    public abstract String getDefaultTabId();

    /**
     * Called from initView once both icon views are found; applyTabStyle later tints them.
     */
    public abstract void bindTabIcons(ImageView leftIcon, ImageView rightIcon);

    /**
     * Passed as the auto-select flag when handleMessage refreshes the tabs after a load.
     */
    public abstract boolean isRefreshable();

    /**
     * Called from handleMessage with the loaded list before any refresh; refreshTabs then reads
     * tabInfos, so what this leaves in that list is what is shown. isFromLocal is true when the
     * message's arg1 equals FeedTabInfoHandler.sourceType, and actionType is arg2, where 0 means
     * no refresh follows.
     */
    public abstract void onTabsLoaded(List<FeedTabInfo> resultList, boolean isFromLocal, int actionType);

    /**
     * Auto-select flag for the first refresh from locally stored tabs in initView.
     */
    public boolean isAutoSelectEnabled() {
        return true;
    }

    /**
     * Inflated once in onCreateView and kept in rootView.
     */
    public int getLayoutResId() {
        return R.layout.abs_tab_container_fragment_layout;
    }

    /** The colour of the host's status bar over this screen (the channels' default). */
    public int getTitleBarColor() {
        return ChannelAdvManager.DEFAULT_COLOR;
    }

    /** The same as a gradient's colours. */
    public int[] getTitleBarColors() {
        return ChannelAdvManager.DEFAULT_COLORS;
    }

    /** Paints the host's status bar in getTitleBarColor. */
    public void applyTitleBarColor() {
        // Window.setStatusBarColor exists only from Lollipop, and there is no window to paint
        // without an activity.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getTitleBarColor());
        }
    }

    /** Something the title bar shows changed (what: a flag of it); it is painted again. */
    public void notifyTitleBarChanged(int what) {
        applyTitleBarColor();
    }

    /** Refreshes the page of the current tab when needRefresh. */
    public void refreshPage(boolean needRefresh) {
        BaseFragment fragment = getCurrentFragment();
        if (needRefresh && fragment != null) {
            fragment.doRefresh();
        }
    }

    /** Hides the tab strip while the tabs load. */
    public void setTabLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the strip's space, so the pager below does not move
        // when the tabs appear.
        tabStrip.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /** A pop-up (the channel's advert) is over the screen. */
    public boolean isPopupShowing() {
        return ChannelAdvManager.getInstance().isAdvShowing();
    }

    /** The host's audio floating view changed state; the container shows none of its own. */
    public void onAudioFloatingStateChange(int key, long extData, boolean currentState, String playingModule) {
    }

    /**
     * Overridable; callers go through ensureDividerHidden so repeated calls are skipped.
     */
    public void hideDivider() {
        dividerLine.setVisibility(View.INVISIBLE);
    }

    public void showDivider() {
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * Calls hideDivider only when the recorded state is not already hidden, including the first
     * call from the unknown state.
     */
    public final void ensureDividerHidden() {
        if (dividerState == 0) {
            return;
        }
        dividerState = 0;
        hideDivider();
    }

    /**
     * Shows the divider only when the recorded state is not already shown.
     */
    public final void ensureDividerShown() {
        if (dividerState == 1) {
            return;
        }
        dividerState = 1;
        showDivider();
    }

    /**
     * Builds the strip on the first call and only notifies it after that, then moves selection to
     * the tab chosen by resolveTabIndex and repaints the header for it. lastSelectTime is reset so
     * a page-selected callback caused by this change saves its order through the delayed task.
     */
    public void refreshTabs(boolean autoSelect) {
        if (!tabStrip.isTabsInitialized()) {
            tabStrip.setTabs(4, tabInfos);
        } else {
            tabStrip.notifyDataSetChanged();
        }
        lastSelectTime = System.currentTimeMillis();
        tabAdapter.notifyDataSetChanged();
        // Drops a delayed save from an earlier selection so it cannot overwrite the order picked
        // below.
        handler.removeCallbacks(reloadTask);
        currentIndex = resolveTabIndex(autoSelect);
        tabStrip.setCurrentItem(currentIndex);
        applyTabState(getCurrentTabInfo());
    }

    /**
     * Picks the tab to show and returns its index, storing its id as the current order whenever
     * some tab matched. A pending id wins over the saved order and turns auto-select off. With
     * auto-select on, the first tab not yet auto-selected wins: with tabs a, b, c, saved order b
     * and only a already visited, index 1 is returned; with none visited, index 0. Without a match
     * the default id is tried, and if that is absent too, 0 is returned and the order is left
     * alone.
     */
    public int resolveTabIndex(boolean autoSelect) {
        boolean needSync = false;
        String tabId = tabHandler.getCurrentOrder();

        if (!TextUtils.isEmpty(pendingTabId)) {
            tabId = pendingTabId;
            pendingTabId = "";
            autoSelect = false;
        }
        int index = 0;
        // A null saved order with no pending id skips the search and goes straight to the default
        // tab.
        if (tabId != null) {
            for (int i = 0; i < tabInfos.size(); i++) {
                // No break on a match, so the loop keeps running and auto-select can still
                // override it.
                if (tabInfos.get(i).getId().equals(tabId)) {
                    needSync = true;
                    index = i;
                }
                if (autoSelect && !tabInfos.get(i).hasAutoSelected()) {
                    tabId = tabInfos.get(i).getId();
                    index = i;
                    needSync = true;
                    tabInfos.get(i).setAutoSelected(true);
                    // The flag is set here so later refreshes pass over this tab when
                    // auto-selecting.
                    tabHandler.updateSelectedTab(tabInfos.get(i), tabListener);
                    break;
                }
            }
        }
        if (!needSync) {
            tabId = getDefaultTabId();
            for (int i = 0; i < tabInfos.size(); i++) {
                if (tabInfos.get(i).getId().equals(tabId)) {
                    index = i;
                    needSync = true;
                    break;
                }
            }
        }

        if (needSync) {
            tabHandler.setCurrentOrder(tabId);
        }
        return index;
    }

    /**
     * Brings the header in line with the current child without waiting for it to scroll: reads the
     * child's scroll offset, sets the background alpha and tab colours, then lets clearPendingTab
     * drop a request. Returns early, keeping the pending ids, while no child exists yet.
     */
    public void applyTabState(FeedTabInfo info) {
        lastTabStyle = -1;
        BaseFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        RelativeLayout.LayoutParams pagerParams =
                (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Guards the division below; a header height of 0 is read as 1 pixel.
        if (headerHeight == 0) {
            headerHeight = 1;
        }
        if (fragment instanceof FeedFragmentCallback) {
            FeedFragmentCallback tabChild = (FeedFragmentCallback) fragment;
            tabChild.setHeaderHeight(headerHeight);
            boolean canScrollUp = tabChild.isAlphaHeaderEnabled();
            // Example: scrolled y of -72 with a header height of 144 gives 0.5, which
            // applyTabStyle counts as the normal style since only values above 0.5 pick the top
            // colours. When the child has no fading header, the raw value, even above 1, still
            // goes to applyTabStyle.
            float alpha = (float) Math.abs(tabChild.getScrolledY()) / headerHeight;
            if (canScrollUp) {
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                if (alpha <= 0.0f) {
                    alpha = 0;
                }
                tabBgImage.setAlpha(alpha);
                // Only this branch zeroes the pager's top margin; the other leaves the margin as
                // it was.
                pagerParams.topMargin = 0;
                viewPager.requestLayout();
            } else {
                tabBgImage.setAlpha(1);
                viewPager.requestLayout();
            }
            // Both branches hide the divider; later scroll callbacks show it again once the ratio
            // passes 1.
            ensureDividerHidden();
            applyTabStyle(info, alpha);
        } else {
            ensureDividerHidden();
            tabBgImage.setAlpha(1);
            applyTabStyle(info, 1);
        }
        clearPendingTab();
    }

    /**
     * Hands the scroll listener only to the child whose jump params carry the selected tab's id;
     * any other child, a missing map or an out-of-range index gets null.
     */
    @Override
    public TabScrollListener getTabContainer(BaseFragment fragment) {
        try {
            HashMap<String, Object> params = fragment.getJumpParams();
            if (params != null) {
                Object tabInfoId = params.get(TAB_INFO_ID);
                if (tabInfos.get(currentIndex).getId().equals(tabInfoId)) {
                    return scrollListener;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the top colours and image when alpha is above 0.5 and the normal ones otherwise,
     * then paints the background, tints both icons and restyles the strip text. The
     * fixed-background setting overrides the colour before the skip check, and nothing is
     * repainted while the style number stays the same, so colour changes within one style wait
     * until lastTabStyle is reset.
     */
    public final void applyTabStyle(FeedTabInfo info, float alpha) {
        if (info == null) {
            return;
        }
        int tabBgColor = 0;
        int selectedTxtColor = 0;
        int tabTxtColor = 0;
        String imageBgUrl = "";
        int startColor = 0;
        if (alpha > 0.5) {
            startColor = 1;
            tabBgColor = info.getSelectedSelfBgColorShowTop();
            selectedTxtColor = info.getSelectedOtherTxtColorShowTop();
            tabTxtColor = info.getSelectedSelfTxtColorShowTop();
            imageBgUrl = info.getTabContainerImageBgUrlShowTop();
        } else {
            startColor = 2;
            tabBgColor = info.getSelectedSelfBgColor();
            Logger.d("tabtest2", tabBgColor + " -1");
            selectedTxtColor = info.getSelectedOtherTxtColor();
            tabTxtColor = info.getSelectedSelfTxtColor();
            imageBgUrl = info.getTabContainerImageBgUrl();
        }
        if (Config.TabStyleConfig.useFixedTabBg) {
            tabBgColor = getActivity().getResources().getColor(R.color.text_color_c000);
        }
        if (lastTabStyle == startColor) {
            return;
        }
        lastTabStyle = startColor;
        // An image URL takes precedence over the colour; a colour of 0 counts as unset and gives a
        // transparent background showing the white resource.
        if (!TextUtils.isEmpty(imageBgUrl)) {
            ImageLoader3.with(getActivity()).displayImage(imageBgUrl, tabBgImage, ImageOptions.getInstance().getDefaultOptions());
        } else {
            if (tabBgColor != 0) {
                tabBgImage.setImageBitmap(null);
                tabBgImage.setBackgroundColor(tabBgColor);
            } else {
                tabBgImage.setBackgroundColor(Color.TRANSPARENT);
                tabBgImage.setImageResource(R.color.white);
            }
        }
        // LightingColorFilter with an add of 0 multiplies each channel by the selected text
        // colour, so both icons take that colour's tint.
        leftIcon.setColorFilter(new LightingColorFilter(selectedTxtColor, 0));
        rightIcon.setColorFilter(new LightingColorFilter(selectedTxtColor, 0));
        tabStrip.updateTabTextStyle(
                currentIndex, tabTxtColor, selectedTxtColor, 1.2f);
    }

    /**
     * Empties the requested tab and sub-tab once the current child carries the selected tab's id.
     * In this class only initFragmentArgs passes the sub-tab on, when a child is created, so a
     * request cleared here against an existing child is not delivered. Does nothing when no
     * sub-tab is pending or no child exists yet.
     */
    public final void clearPendingTab() {
        if (pendingSubTab != -1) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment == null) {
                return;
            }
            FeedTabInfo info = getCurrentTabInfo();
            if (info != null) {
                String tabId = info.getId();
                if (fragment != null && tabId.equals(fragment.getJumpParams().get(TAB_INFO_ID))) {
                    pendingSubTab = -1;
                    pendingTabId = "";
                    currentTabId = "";
                }
            }
        }
    }

    /**
     * Posts with a 50 ms delay and looks up the current child when it runs, so a child selected in
     * between is the one told.
     */
    public final void notifyFragmentShown() {
        try {
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment fragment = getCurrentFragment();
                            if (fragment != null) {
                                fragment.dispatchOnShow();
                            }
                        }
                    },
                    50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delayed lookup as notifyFragmentShown, ending in dispatchOnHide.
     */
    public final void notifyFragmentHidden() {
        try {
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment fragment = getCurrentFragment();
                            if (fragment != null) {
                                fragment.dispatchOnHide();
                            }
                        }
                    },
                    50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null before initView builds the adapter.
     */
    public BaseFragment getCurrentFragment() {
        if (tabAdapter != null) {
            return tabAdapter.getFragment(currentIndex);
        }
        return null;
    }

    /**
     * Returns null instead of throwing when currentIndex is out of range, for example before any
     * tabs are loaded.
     */
    public final FeedTabInfo getCurrentTabInfo() {
        try {
            return tabInfos.get(currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getArguments must be non-null here. The requested tab id fills both pendingTabId and
     * currentTabId, so it drives selection and the sub-tab hand-off, and a missing sub-tab reads
     * as -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabConfig();
        if (tabHandler == null) {
            tabHandler = new FeedTabInfoHandler(handler, getChannelId(), tabListener);
        }
        // Before KitKat the status bar height is left out of the header height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headerHeight =
                    ReaderApplication.getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_48)
                            + Utility.getStatusBarHeight(ReaderApplication.getContext());
        } else {
            headerHeight =
                    ReaderApplication.getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_48);
        }
        currentTabId = pendingTabId = getArguments().getString("feed_tab_tag");
        pendingSubTab = getArguments().getInt("feed_sub_tab_tag", -1);
    }

    /**
     * Finds the views and builds the adapter only once, so it survives the view being reused, then
     * fills the tabs. A forced reload loads from getServerUrl with no local lists; stored tabs are
     * shown at once with their saved order and then reloaded; with nothing stored the handler
     * loads with whatever lists exist.
     */
    public void initView(View rootView) {
        // Reads the divider from the rootView field rather than the parameter; onViewCreated
        // passes that same field, so both are one view.
        dividerLine = this.rootView.findViewById(R.id.top_divided_line);
        tabStrip =
                (PagerSlidingTabStrip) rootView.findViewById(R.id.tabStrip);
        tabStrip.setAutoChangeTxtSize(false);
        viewPager =
                (WebAdViewPager) rootView.findViewById(R.id.feed_vp);
        topStrip = (ViewGroup) rootView.findViewById(R.id.top_strip);
        tabContainer = (ViewGroup) rootView.findViewById(R.id.tab_container);
        tabBgImage = (ImageView) rootView.findViewById(R.id.tabContainerImageBg);
        leftIcon = (ImageView) rootView.findViewById(R.id.left_icon);
        rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);
        bindTabIcons(leftIcon, rightIcon);
        if (tabAdapter == null) {
            tabAdapter =
                    new AbsTabContainerFragment.TabPagerAdapter(getChildFragmentManager(), tabInfos, this);
            tabAdapter.setHostFragment(this);
            // The adapter's own page listener is added before this fragment's, so it sees each
            // page change first.
            viewPager.addOnPageChangeListener(tabAdapter.getInternalPageListener());

            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(tabAdapter);
            tabStrip.setViewPager(viewPager);
        }
        // A new listener each time the view is set up; children get it through getTabContainer.
        scrollListener = new AbsTabContainerFragment.TabScrollListener();

        List<FeedTabInfo> source = FeedTabLocalStore.getInstance().getTabs(getChannelId());
        List<FeedTabInfo> orderSource = FeedTabLocalStore.getInstance().getOrderTabs(getChannelId());
        List<FeedTabCacheEntry> mcnCacheSource = FeedTabLocalStore.getInstance().getCacheEntries(getChannelId());
        if (FeedTabLocalStore.getInstance().isForceReload()) {
            tabHandler.loadTabInfo(getServerUrl(), null, null);
        } else if (source != null && source.size() > 0) {
            tabInfos.clear();
            tabInfos.addAll(source);
            String localOrder = FeedTabLocalStore.getInstance().getLocalOrder(getChannelId());
            if (!TextUtils.isEmpty(localOrder)) {
                tabHandler.setCurrentOrder(localOrder);
            }
            // Local tabs are shown before the network load so the strip is not empty meanwhile.
            refreshTabs(isAutoSelectEnabled());
            tabHandler.loadTabs(getServerUrl(), orderSource, source, true, mcnCacheSource);
        } else {
            tabHandler.loadTabInfo(getServerUrl(), source, mcnCacheSource);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the rootView field, the view returned from onCreateView.
        initView(rootView);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and returned again on later calls, without attaching it to the
        // container.
        if (rootView == null) {
            rootView = View.inflate(getContext(), getLayoutResId(), null);
        }
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Records the new index and saves the tab as the current order, deferred by 1000 ms through
     * reloadTask when a refresh happened within the last second. It then updates the red dot,
     * marks a first visit as auto-selected and repaints the header. onTabPageChanged is posted, so
     * it runs on a later pass of the handler.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        FeedTabInfo info = tabInfos.get(position);

        if (tabHandler != null) {
            // 如果有叠加，需要延迟。
            if (System.currentTimeMillis() - lastSelectTime < 1000) {
                handler.postDelayed(reloadTask, 1000);
            } else {
                handler.removeCallbacks(reloadTask);
                tabHandler.setCurrentOrder(info.getId());
            }
            tabHandler.updateRedDot(info.getRedDot());
            if (!info.hasAutoSelected()) {
                tabHandler.updateSelectedTab(info, tabListener);
                info.setAutoSelected(true);

                Logger.i("TABENTER", "setAutoSelected On Page Selected" + position);
            }
        }
        if (info != null) {
            viewPager.onOuterPageSelected();
        }
        applyTabState(info);
        Logger.i("OnPageSelected", "outer location = " + position);
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        onTabPageChanged();
                    }
                });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Repaints the header from a child's reported scroll offset, ignoring any fragment but the
     * current one. Example: header height 144 and scrollY 200 give about 1.39, capped to 1, so the
     * top colours apply and the divider is shown unless a touch scroll is in progress; while
     * touching it is kept hidden. A header height of 0 counts as fully scrolled.
     */
    @Override
    public void switchFragment(Fragment fragment, int scrollY, boolean isScrollingTouch) {
        try {
            BaseFragment current = getCurrentFragment();
            if (current == null) {
                return;
            }
            if (fragment == null || !current.equals(fragment)) {
                return;
            }
            float alpha = 0;

            int yScrolled = Math.abs(scrollY);
            int tempHeaderHeight = Math.abs(headerHeight);
            if (tempHeaderHeight == 0) {
                alpha = 1.0f;
            } else {
                alpha = (float) yScrolled / tempHeaderHeight;
            }
            if (alpha > 1.0f) {
                if (!isScrollingTouch) {
                    ensureDividerShown();
                }
                alpha = 1f;
            }
            if (alpha <= 0.0f) {
                alpha = 0;
            }
            if (isScrollingTouch) {
                ensureDividerHidden();
            }
            tabBgImage.setAlpha(alpha);
            applyTabStyle(getCurrentTabInfo(), alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the tab-load result code here; obj must be a List of FeedTabInfo, and a
     * non-zero arg2 is what triggers a refresh. Any exception, including a failed cast, falls
     * through to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 9000007:
                    boolean isLocal = msg.arg1 == FeedTabInfoHandler.sourceType;
                    onTabsLoaded((List<FeedTabInfo>) msg.obj, isLocal, msg.arg2);
                    if (msg.arg2 != 0) {
                        refreshTabs(isRefreshable());
                    }
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.handleMessage(msg);
    }

    /**
     * The child is told it is hidden 50 ms after this fragment is.
     */
    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        onPageHide();
        notifyFragmentHidden();
    }

    /**
     * Persists the current order, then tells the child it is shown about 1050 ms later: the 1000
     * ms delay here plus the 50 ms in notifyFragmentShown.
     */
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        onPageShow();
        if (tabHandler != null) {
            tabHandler.persistCurrentOrder();
        }
        // 延时1s通知当前子页面
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        notifyFragmentShown();
                    }
                },
                1000);
    }

    /**
     * On KitKat and later with a translucent status bar, grows the tab container and top strip by
     * the status bar height once, pads the strip's content below the bar, and waits for layout to
     * measure the taller container as the new headerHeight.
     */
    @Override
    public void applyStatusBarPadding() {
        super.applyStatusBarPadding();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && translucentStatusBar) {
            if (!paddingApplied) {
                paddingApplied = true;
                int inset = Utility.getStatusBarHeight(ReaderApplication.getContext());
                // Adds to the current height, which is why paddingApplied keeps this to a single
                // pass.
                tabContainer.getLayoutParams().height = tabContainer.getLayoutParams().height + inset;
                tabContainer.requestLayout();
                // 布局完成后读取顶部区域的实际高度，最多尝试10次
                tabContainer
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Each layout pass overwrites headerHeight; if it is still
                                        // 1 or less after 10 passes, that last value stays and
                                        // applyTabState later treats 0 as 1.
                                        headerHeight = tabContainer.getMeasuredHeight();
                                        resizeCount++;
                                        if (headerHeight > 1 || resizeCount >= 10) {
                                            tabContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                tabBgImage.requestLayout();
                topStrip.setPadding(0, inset, 0, 0);
                topStrip.getLayoutParams().height = topStrip.getLayoutParams().height + inset;
                topStrip.requestLayout();
            }
        }
    }

    /**
     * Applies a new tab order from the order screen when it returned RESULT_OK (-1) with data.
     * After reordering, the previously selected tab is found again by id so the selection follows
     * it. If a check id came back, that tab is selected instead, or index 0 when it is not found;
     * this also runs when reordering returned false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAB_ORDER_ACTIVITY_REQUEST_CODE && resultCode == -1 && data != null) {
            String newOrder = data.getStringExtra("new_order");
            String oldOrder = data.getStringExtra("old_order");
            String currentOrder = tabHandler.buildOrderString(tabInfos);
            // 旧顺序与当前顺序不一致时忽略结果
            if (!currentOrder.equals(oldOrder)) {
                return;
            }
            final FeedTabInfo info = getCurrentTabInfo();
            if (info == null) {
                return;
            }

            String checkTabId = data.getStringExtra("check_id");
            if (tabHandler.reorderByOrder(tabInfos, newOrder)) {
                int tempIndex = 0;
                for (int i = 0, size = tabInfos.size(); i < size; i++) {
                    if (tabInfos.get(i).getId().equals(info.getId())) {
                        tempIndex = i;
                        break;
                    }
                }
                // Pending order saves and tab refreshes are cancelled before the pager and strip
                // are told about the new order; lastSelectTime is reset so the onPageSelected call
                // below saves through the delayed task.
                handler.removeCallbacks(reloadTask);
                handler.removeCallbacks(refreshTask);
                lastSelectTime = System.currentTimeMillis();
                tabAdapter.notifyDataSetChanged();

                tabStrip.notifyDataSetChanged();
                // With a check id, selection is left to the block below so it is not done twice.
                if (TextUtils.isEmpty(checkTabId)) {
                    tabStrip.setCurrentItem(tempIndex);
                    onPageSelected(tempIndex);
                }
            }
            if (!TextUtils.isEmpty(checkTabId)) {
                int tempIndex = 0;
                for (int i = 0, size = tabInfos.size(); i < size; i++) {
                    if (tabInfos.get(i).getId().equals(checkTabId)) {
                        tempIndex = i;
                        break;
                    }
                }

                tabStrip.setCurrentItem(tempIndex);
                onPageSelected(tempIndex);
            }
        }
    }

    /**
     * Cancels any refresh still waiting and posts the shared task after delay milliseconds;
     * useLocalSource picks which handler load it runs.
     */
    public void scheduleTabRefresh(boolean useLocalSource, int delay) {
        handler.removeCallbacks(refreshTask);
        refreshTask.forceLocal = useLocalSource;
        handler.postDelayed(refreshTask, delay);
    }

    /**
     * Re-runs selection and moves the strip only when the chosen index differs from the shown one,
     * calling onPageSelected directly so the order, red dot and header update at once. Returns
     * false when nothing moved or the strip is not built yet.
     */
    public boolean recheckCurrentTab(boolean autoSelect) {
        int newIndex = resolveTabIndex(autoSelect);
        if (newIndex >= 0 && newIndex < tabInfos.size() && tabStrip != null) {
            if (tabStrip.getCurrentPagerViewItem() != newIndex) {
                tabStrip.setCurrentItem(newIndex);
                onPageSelected(newIndex);
                Logger.i("TABENTER", "reCheckCurrentTab " + newIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * Records the requested tab and sub-tab, then tries to move to it. If the pager stays where it
     * is, clearPendingTab runs and empties the request when the current child carries that tab's
     * id. An empty id is ignored.
     */
    public void selectTab(String targetId, int subTabIndex) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        pendingTabId = targetId;
        pendingSubTab = subTabIndex;
        currentTabId = targetId;
        if (!recheckCurrentTab(false)) {
            clearPendingTab();
        }
    }

    /**
     * Forwards to the current child's notifyHide; nothing happens while no child exists.
     */
    @Override
    public void onTabVisible() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.notifyHide();
        }
    }

    /**
     * Pager adapter that reads the container's own tabInfos list and builds each child by
     * reflection from the tab's class, keyed by the FeedTabInfo objects themselves so positions
     * follow the list.
     */
    public static final class TabPagerAdapter
            extends SlipedFragmentStatePagerAdapter<FeedTabInfo> {
        public List<FeedTabInfo> tabInfos;
        public AbsTabContainerFragment container;

        public TabPagerAdapter(
                FragmentManager fm, List<FeedTabInfo> tabs, AbsTabContainerFragment parent) {
            super(fm);
            tabInfos = tabs;
            container = parent;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public BaseFragment createFragment(int position) {
            // A null class, a class without an accessible no-arg constructor or a failing
            // constructor leaves the fragment null, and null is returned for that position.
            FeedTabInfo info = tabInfos.get(position);

            if (info != null) {
                Class<?> clz = info.cls;
                BaseFragment fragment = null;
                try {
                    fragment = (BaseFragment) clz.newInstance();
                    initFragmentArgs(fragment, info);
                } catch (Fragment.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
                return fragment;
            }
            return null;
        }

        /**
         * Fills the tab's args map, creating it on first use and keeping it on the FeedTabInfo so
         * a recreated child gets the same map. The tab id is stored once under TAB_INFO_ID. A
         * pending sub-tab for this tab is copied in and cleared on the container, so the request
         * is consumed once, though the entry stays in the map and reaches later children built
         * from the same tab.
         */
        @Override
        public void initFragmentArgs(BaseFragment f, FeedTabInfo item) {
            super.initFragmentArgs(f, item);

            if (item.args == null) {
                item.args = new HashMap<>();
            }
            if (item.args.get(TAB_INFO_ID) == null) {
                item.args.put(AbsTabContainerFragment.TAB_INFO_ID, item.getId());
            }
            if (item.getId().equals(container.currentTabId)
                    && container.pendingSubTab != -1) {
                item.args.put("feed_sub_tab_tag", container.pendingSubTab);
                container.pendingSubTab = -1;
                container.currentTabId = "";
            }

            f.setJumpParams(item.args);
            // Children implementing FeedFragmentCallback get the header height current at creation
            // and a reference to this container.
            if (f instanceof FeedFragmentCallback) {
                ((FeedFragmentCallback) f).setHeaderHeight(container.headerHeight);
                ((FeedFragmentCallback) f).setTabContainer(container);
            }
        }

        @Override
        public FeedTabInfo getItemKey(int position) {
            return tabInfos.get(position);
        }

        /**
         * indexOf compares with equals and returns -1 for a tab no longer in the list.
         */
        @Override
        public int getItemKeyPosition(FeedTabInfo item) {
            return tabInfos.indexOf(item);
        }
    }

    /**
     * Children call this with their scroll position; it ignores all but the current child and maps
     * the offset against the measured tab container height to the background alpha, divider and
     * tab style. Passing -1 for both counts with a null view means firstVisibleItem carries a raw
     * pixel offset instead of a row index.
     */
    public class TabScrollListener {
        public void onListScroll(
                AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, Fragment f) {
            try {
                if (f == null || !f.equals(getCurrentFragment())) {
                    return;
                }
                float alpha = 0;
                // 这种是fragment
                if (visibleItemCount == -1 && totalItemCount == -1 && view == null) {
                    int yScrolled = Math.abs(firstVisibleItem);
                    int tempHeaderHeight = Math.abs(tabContainer.getMeasuredHeight());
                    if (tempHeaderHeight == 0) {
                        alpha = 1.0f;
                    } else {
                        alpha = (float) yScrolled / tempHeaderHeight;
                    }
                    if (alpha > 1.0f) {
                        ensureDividerShown();
                        alpha = 1f;
                    }
                    if (alpha <= 0) {
                        ensureDividerHidden();
                        alpha = 0;
                    }
                    if (getCurrentFragment() instanceof FeedFragmentCallback) {
                        if (((FeedFragmentCallback) getCurrentFragment()).isAlphaHeaderEnabled()) {
                            tabBgImage.setAlpha(alpha);
                        } else {
                            tabBgImage.setAlpha(1);
                        }
                    }
                    applyTabStyle(getCurrentTabInfo(), alpha);
                    return;
                }
                if (firstVisibleItem == 0 && view != null) {
                    // The first row's top goes negative as it scrolls off, so its absolute value
                    // is the distance scrolled.
                    int yScrolled = Math.abs(view.getChildAt(0).getTop());
                    int tempHeaderHeight = Math.abs(tabContainer.getMeasuredHeight());
                    if (tempHeaderHeight == 0) {
                        alpha = 1.0f;
                    } else {
                        alpha = (float) yScrolled / tempHeaderHeight;
                    }
                    if (alpha > 1.0f) {
                        ensureDividerShown();
                        alpha = 1f;
                    }
                    if (alpha <= 0) {
                        ensureDividerHidden();
                        alpha = 0;
                    }
                    if (getCurrentFragment() instanceof FeedFragmentCallback) {
                        if (((FeedFragmentCallback) getCurrentFragment()).isAlphaHeaderEnabled()) {
                            tabBgImage.setAlpha(alpha);
                        } else {
                            tabBgImage.setAlpha(1);
                        }
                    }
                    applyTabStyle(getCurrentTabInfo(), alpha);
                } else {
                    tabBgImage.setAlpha(1);
                    ensureDividerShown();
                    applyTabStyle(getCurrentTabInfo(), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runnable behind scheduleTabRefresh; reads its flag when it runs, not when it is posted.
     */
    public class RefreshTask implements Runnable {
        public boolean forceLocal;

        @Override
        public void run() {
            // With the flag set it loads without local lists, as a forced reload does in initView;
            // otherwise it loads using the stored order, the tabs now shown and the cached
            // entries.
            if (forceLocal) {
                tabHandler.loadTabInfo(getServerUrl(), null, null);
            } else {
                tabHandler.loadTabs(getServerUrl(),
                        FeedTabLocalStore.getInstance().getOrderTabs(getChannelId()), tabInfos,
                        true, FeedTabLocalStore.getInstance().getCacheEntries(getChannelId()));
            }
        }
    }
}
