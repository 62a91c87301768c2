/*
 * Base for a feed tab's list fragment that links a swipe-refresh list to a tab container. Resume
 * and pause feed setPageVisible, which informs the page, reports the visible rows as exposed once
 * one second has passed since view creation, and asks for a quiet refresh. refreshData then either
 * runs the parent's full reload or redraws a still-valid page. Scroll events and the header offset
 * pass between this fragment and the container in feedTabHost, which setTabContainer must set
 * before the view is created for the initial switch to happen. The flags allowRefresh and
 * skipRefresh are shared by these paths and reset after each refresh.
 */
package com.qq.reader.module.feed.subtab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.fragment.NativeCommonSwipeRefreshListFragment;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;

import unnamed.TabFragmentCallback;
import unnamed.BaseFeedPage;
import unnamed.FeedFragmentCallback;
import unnamed.ViewFinder;

public abstract class NativeFragmentOfFeedCommon extends NativeCommonSwipeRefreshListFragment implements FeedFragmentCallback {
    /**
     * Tab container that receives scroll events and fragment switches; while null, both are
     * skipped.
     */
    public TabFragmentCallback feedTabHost;
    /**
     * Header height from setHeaderHeight; when positive, onViewCreated pads the loading layout or
     * the root view by it.
     */
    public int topPadding = 0;
    /**
     * Cleared by setPageVisible just before its own refresh, so refreshData leaves a still-valid
     * page unreset for that one call.
     */
    public boolean allowRefresh = true;
    /**
     * Sends the next refreshData down the parent's full refresh path, where it is cleared again.
     */
    public boolean skipRefresh = false;
    public boolean pageVisible = false;
    /**
     * False until delayHandler fires, so setPageVisible reports no exposure for a freshly created
     * view.
     */
    public boolean delayElapsed = false;
    // Marks that one second has passed since the view was created
    public Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            NativeFragmentOfFeedCommon.this.delayElapsed = true;
        }
    };

    @Override
    public int getScrolledY() {
        // Integer.MAX_VALUE stands for scrolled past the first row; otherwise the first child's
        // top, e.g. -120 after scrolling 120 px within that row.
        if (this.listView == null || this.listView.getFirstVisiblePosition() != 0 || this.listView.getChildCount() <= 0 || this.listView.getChildAt(0) == null) {
            return Integer.MAX_VALUE;
        }
        return this.listView.getChildAt(0).getTop();
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public boolean isLocalPageMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.native_fragment_feed_common;
    }

    @Override
    public void refreshData() {
        // A forced reload (skipRefresh), a missing page or an expired page goes through the full
        // refresh in the parent class; otherwise the current page is reset and drawn again, and
        // loading is reported as finished right away.
        if (this.skipRefresh || this.currentPage == null || System.currentTimeMillis() > this.currentPage.getExpireTime()) {
            this.skipRefresh = false;
            super.refreshData();
        } else {
            // With allowRefresh false the page is left as is, and only the finished report below
            // is sent.
            if (this.currentPage != null && this.allowRefresh) {
                this.currentPage.reset();
                refresh();
            }
            super.onDataFinished();
        }
        // Reset after either branch, so only the single refresh requested by setPageVisible skips
        // the redraw.
        this.allowRefresh = true;
    }

    @Override
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AbsTabContainerFragment.TabScrollListener containerFragment;
                // The container is looked up on every scroll event; nothing is forwarded when the
                // host or the container is missing.
                if (NativeFragmentOfFeedCommon.this.feedTabHost != null && (containerFragment = NativeFragmentOfFeedCommon.this.feedTabHost.getTabContainer(NativeFragmentOfFeedCommon.this)) != null) {
                    containerFragment.onListScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount, NativeFragmentOfFeedCommon.this);
                }
            }
        };
    }

    @Override
    public void onTabClickAgain(String tabId) {
        // Tapping the already selected tab reloads with the loading indicator shown.
        refreshDelayed(true);
    }

    @Override
    public void initListView(View view) {
        super.initListView(view);
        // Loading more at the bottom is off, in line with isFooterEnabled returning false.
        this.listView.setPullLoadEnable(false);
    }

    @Override
    public void setHeaderHeight(int height) {
        this.topPadding = height;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        setPageVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.delayElapsed = false;
        // Re-creating the view resets the flag and schedules a new message, so the one-second wait
        // starts over.
        this.delayHandler.sendEmptyMessageDelayed(0, 1000L);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.feedTabHost != null) {
            // Reports the first child's top when rows already exist; otherwise reports 0, passing
            // true as the third argument.
            if (this.listView != null && this.listView.getChildCount() > 0 && this.listView.getChildAt(0) != null) {
                this.feedTabHost.switchFragment(this, this.listView.getChildAt(0).getTop(), false);
            } else {
                this.feedTabHost.switchFragment(this, 0, true);
            }
        }
        if (this.topPadding > 0) {
            if (isSwipeRefreshEnabled()) {
                if (this.loadingLayout != null) {
                    this.loadingLayout.setPadding(0, this.topPadding, 0, 0);
                }
                if (this.refreshLayout != null) {
                    // The spinner offset is applied after 200 ms and runs from topPadding to
                    // topPadding plus 64 dp, e.g. 150 px and 64 dp at density 3 give 150 to 342
                    // px.
                    this.refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NativeFragmentOfFeedCommon.this.refreshLayout.setProgressViewOffset(false, NativeFragmentOfFeedCommon.this.topPadding, NativeFragmentOfFeedCommon.this.topPadding + Utility.dip2px(64.0f));
                        }
                    }, 200L);
                    // Returning here skips the root padding, which is only for lists without swipe
                    // refresh.
                    return;
                }
                return;
            }
            // Without swipe refresh, the root layout takes the header padding instead.
            View root = ViewFinder.find(getView(), R.id.rl_root);
            if (root != null) {
                root.setPadding(0, this.topPadding, 0, 0);
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        setPageVisible(true);
    }

    @Override
    public void setTabContainer(AbsTabContainerFragment tabFragmentCallback) {
        this.feedTabHost = tabFragmentCallback;
    }

    @Override
    public void onLoginStateChanged(String str) {
        // A login change reloads with the loading indicator, keeps skipRefresh false and scrolls
        // back to the top.
        refreshPage(true, false, true);
    }

    public void refreshPage(boolean withLoading, boolean skipRefresh, boolean scrollToTop) {
        this.skipRefresh = skipRefresh;
        // On a hidden page the request is dropped, but skipRefresh stays stored and the refresh in
        // setPageVisible passes it on.
        if (this.pageVisible) {
            refreshDelayed(withLoading);
            if (scrollToTop && this.listView != null) {
                this.listView.setSelection(0);
                this.listView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLoginFailed(String str) {
    }

    public void setPageVisible(boolean visible) {
        BaseFeedPage baseFeedPage = null;
        this.pageVisible = visible;
        if (this.currentPage != null) {
            try {
                // A page of another type throws here and is caught, leaving baseFeedPage null, so
                // no exposure or refresh follows.
                baseFeedPage = (BaseFeedPage) this.currentPage;
                baseFeedPage.setVisible(visible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (visible && baseFeedPage != null) {
            if (this.listView != null && this.delayElapsed) {
                int headerViewsCount = this.listView.getHeaderViewsCount();
                int firstVisiblePosition = this.listView.getFirstVisiblePosition();
                int lastVisiblePosition = this.listView.getLastVisiblePosition();
                // Maps list positions to page item indexes by subtracting header rows, with the
                // start clamped at 0; e.g. 1 header and positions 0..5 give items 0..4.
                int max = Math.max(firstVisiblePosition - headerViewsCount, 0);
                int i = lastVisiblePosition - headerViewsCount;
                baseFeedPage.exposeItems(max, i);
            }
            // Refreshes without the loading indicator and passes on any pending skipRefresh, while
            // allowRefresh false keeps a still-valid page from being reset.
            this.allowRefresh = false;
            refreshPage(false, this.skipRefresh, false);
        }
    }

    /** Whether the tab's page reports statistics (a tab may turn them off). */
    public boolean isStatEnabled() {
        return true;
    }

    /** The page's views are laid out and its data shown (a tab adds its own work here). */
    public void onViewReady() {
    }

    /** The page's views left the window (a tab adds its own work here). */
    public void onViewDetached() {
    }
}
