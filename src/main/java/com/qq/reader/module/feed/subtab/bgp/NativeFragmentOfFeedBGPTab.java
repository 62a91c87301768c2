/*
 * Drives one feed sub-tab, chosen by the jump page name in the launch bundle ("pn_feed_boy",
 * "pn_feed_girl", "pn_feed_publish" or anything else). It adds an ad banner header, a notice bar
 * and scroll-triggered paging to the shared feed fragment. The jump page name sets the stat page
 * id and banner channel, and decides whether push-bar broadcasts and automatic load-more run. Two
 * receivers registered in onCreateView and removed in onDestroyView post messages to weakHandler;
 * handleMessage2 turns these into a banner reload or a scroll to top. The list's scroll listener
 * keeps banner playback, push-bar state, notice bar alpha and next-page requests in step with the
 * visible rows.
 */
package com.qq.reader.module.feed.subtab.bgp;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;
import com.qq.reader.module.feed.card.FeedEntranceCard;
import com.qq.reader.module.feed.card.FeedRecommendRefreshCard;
import com.qq.reader.module.feed.subtab.NativeFragmentOfFeedCommon;
import com.qq.reader.module.feed.widget.FeedSteamFoot;
import com.qq.reader.view.pullupdownlist.XListView;

import java.util.List;

import unnamed.AdItem;
import unnamed.AppConfig;
import unnamed.BannerAdapter;
import unnamed.BookViewBinder;
import unnamed.DbConstants;
import unnamed.DeviceStatData;
import unnamed.FindPageCache;
import unnamed.NamedPageKey;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.StatBuilder;
import unnamed.StatInfo;
import unnamed.StatNode;
import unnamed.TabFragmentCallback;

/**
 * 书城TAB下的信息流子TAB（男生，女生，出版）
 */
public class NativeFragmentOfFeedBGPTab extends NativeFragmentOfFeedCommon
        implements StatNode, SwipeRefreshLayout.OnPullListener {

    /**
     * Stat page id that selects which ad list loadAdHeader fetches; it stays null until
     * onViewCreated fills it from getStatPageId.
     */
    public String pageId;
    public BannerAdapter bannerAdapter;
    public List<AdItem> adList;

    /**
     * Last scroll position seen by the scroll listener, stored through the setters below.
     */
    public int firstVisibleItem;
    public int visibleItemCount;

    /**
     * Lazily cached copy of getJumpPageName, filled the first time sendPushBarVisible runs.
     * handleMessage2 and the scroll listener read this field directly, not the getter.
     */
    public String jumpPageName;

    /**
     * Gates all notice bar handling in onScroll; hideNoticeBar clears it.
     */
    public boolean noticeBarVisible;
    public View noticeBar;

    /**
     * Guards against firing another next-page request while one is in flight: set false when
     * onScroll starts a load, restored in onLoadFinished.
     */
    public boolean loadMoreEnabled = true;

    @Override
    public boolean isStatEnabled() {
        return false;
    }

    /**
     * 获取对应的统计的pageId
     */
    public final String getStatPageId() {
        // Maps each of the three known channel names to its own fixed id string; a null or unknown
        // name falls through to the last value.
        String jumpPage = getJumpPageName();
        if ("pn_feed_boy".equals(jumpPage)) {
            return "103965";
        } else if ("pn_feed_girl".equals(jumpPage)) {
            return "103973";
        } else if ("pn_feed_publish".equals(jumpPage)) {
            return "103981";
        }
        return "103170";
    }

    public final String getJumpPageName() {
        // Yields null when there are no jump params, no "key_data" entry, or an empty page name in
        // that bundle.
        if (getJumpParams() == null || getJumpParams().get("key_data") == null) {
            return null;
        }
        Bundle b = (Bundle) getJumpParams().get("key_data");
        if (b != null) {
            if (!TextUtils.isEmpty(b.getString("KEY_JUMP_PAGENAME"))) {
                return b.getString("KEY_JUMP_PAGENAME");
            }
        }
        return null;

    }

    @Override
    public StatInfo getStatInfo() {
        // Same lookup as getJumpPageName, but wraps the whole "key_data" bundle, so stats are
        // produced only when that bundle exists.
        if (getJumpParams() == null || getJumpParams().get("key_data") == null) {
            return null;
        }
        Bundle b = (Bundle) getJumpParams().get("key_data");
        if (b == null) {
            return null;
        }
        return new NamedPageKey(b);
    }

    /**
     * 上报广告信息
     */
    public final void reportBannerExposure(final String pageId,
            final List<AdItem> ads) {
        // Null or empty lists report nothing and leave the pager listener untouched. Otherwise the
        // first ad is reported at once, because no page-selected event fires for the initially
        // shown item.
        if (ads != null && ads.size() > 0) {
            try {
                StatBuilder exposureBuilder = new StatBuilder();
                exposureBuilder.setDataType("jump");
                exposureBuilder.setIdType("aid");
                exposureBuilder.setDataId(ads.get(0).getAdvId() + "");
                exposureBuilder.setPosition(0);
                String word = ads.get(0).getTitle();
                if (TextUtils.isEmpty(word)) {
                    word = "";
                }
                exposureBuilder.setExtra(word);
                StatManager.reportExposure(exposureBuilder, this);
            } catch (Exception e) {
                // A failing first report is only logged, so the page listener below is still
                // installed.
                e.printStackTrace();
            }
            // Installs a new listener on every call. The list captured here is the one passed in,
            // so later ad reloads report correctly only because loadAdHeader calls this again with
            // the new list.
            bannerAdapter.setPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int pagerSize = ads.size();
                    if (pagerSize <= 0) {
                        return;
                    }
                    StatBuilder builder = new StatBuilder();
                    builder.setDataType("jump");
                    builder.setIdType("aid");
                    // The pager position can exceed the ad count, so it is wrapped with modulo:
                    // position 7 with 3 ads reports ad index 1 at position 1.
                    builder.setDataId(ads.get(position % pagerSize).getAdvId() + "");
                    String word = ads.get(position % pagerSize).getTitle();
                    if (TextUtils.isEmpty(word)) {
                        word = "";
                    }
                    builder.setExtra(word);
                    builder.setPosition(position % pagerSize);
                    StatManager.reportExposure(builder, NativeFragmentOfFeedBGPTab.this);
                }
            });
        }
    }

    /**
     * 控制轮播
     */
    @Override
    public void pauseBanner() {
        if (bannerAdapter != null) {
            bannerAdapter.stop();
        }
    }

    @Override
    public void resumeBanner() {
        if (bannerAdapter != null) {
            bannerAdapter.start();
            // Every resume counts as a fresh exposure of the first ad.
            reportBannerExposure(pageId, adList);
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        noticeBar = rootView.findViewById(R.id.notice_bar);
        // Runs right after the view is found, so noticeBarVisible starts false and onScroll
        // ignores the notice bar until something sets the flag.
        hideNoticeBar();

        ((SwipeRefreshLayout) refreshLayout).setmBannerPaddingTop(topPadding);
        refreshLayout.setBackground(getFromActivity().getResources()
                .getDrawable(R.drawable.skin_color_000));
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Must run before any loadAdHeader call, since the ad list is looked up by this id.
        pageId = getStatPageId();
    }

    @Override
    public void onIndexChanged(int index) {

    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ACTION_ALL_ADV.equalsIgnoreCase(action)) {
                // all ads loaded
                weakHandler.sendEmptyMessage(8012);
            }
        }
    };
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ACTION_LOGIN_OUT.equalsIgnoreCase(action)
                    || "com.qq.reader.loginok".equalsIgnoreCase(action)) {
                // login state changed
                weakHandler.sendEmptyMessage(50000001);
            }
        }
    };

    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            if (getActivity() != null) {
                // Receivers are registered on the activity before the superclass builds the view,
                // so ad or login broadcasts can reach weakHandler as soon as it exists.
                // Registration failures are only logged.
                getActivity().registerReceiver(refreshReceiver, new IntentFilter(
                        AppConfig.ACTION_ALL_ADV));
                IntentFilter loginFilter = new IntentFilter();
                loginFilter.addAction(AppConfig.ACTION_LOGIN_OUT);
                loginFilter.addAction("com.qq.reader.loginok");

                getActivity().registerReceiver(loginReceiver, loginFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super
                .onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        try {
            if (getActivity() != null) {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException; the catch keeps teardown going so super.onDestroyView
                // still runs.
                getActivity().unregisterReceiver(refreshReceiver);
                getActivity().unregisterReceiver(loginReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * Channel code passed to BannerAdapter: 1, 2 or 3 for the known page names, -1 for anything
     * else, including null.
     */
    public final int getChannelType() {
        String jumpPage = getJumpPageName();
        if ("pn_feed_boy".equals(jumpPage)) {
            return 1;
        } else if ("pn_feed_girl".equals(jumpPage)) {
            return 2;
        } else if ("pn_feed_publish".equals(jumpPage)) {
            return 3;
        }
        return -1;
    }

    @Override
    public boolean isLocalPageMode() {
        return true;
    }

    @Override
    public boolean onAppendData(NativeBasePage nDataPage, boolean isNext) {

        // A next-page result is appended to the current page; any other result replaces its
        // contents. The footer is reset in both cases before the superclass handles the update.
        if (nDataPage.isNextPage()) {
            page.addMore(nDataPage);
        } else {
            page.copyFrom(nDataPage);
        }
        listView.resetFooter();
        return super.onAppendData(nDataPage, isNext);
    }

    public final void sendPushBarVisible(boolean visible) {
        // Only a null field triggers the lookup, so once cached the name is never re-read.
        if (jumpPageName == null) {
            jumpPageName = getJumpPageName();
        }
        if (TextUtils.isEmpty(jumpPageName)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("push_bar_visible", visible);
        // Only boy and girl channels have push-bar actions; publish and unknown pages return
        // without broadcasting.
        if ("pn_feed_boy".equalsIgnoreCase(jumpPageName)) {
            intent.setAction(DbConstants.boyPushBarAction);
        } else if ("pn_feed_girl".equalsIgnoreCase(
                jumpPageName)) {
            intent.setAction(DbConstants.girlPushBarAction);
        } else {
            return;
        }
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        LocalBroadcastManager.getInstance(ReaderApplication.getApp()).sendBroadcast(intent);
    }

    protected boolean canShowBanner() {
        return pageVisible;
    }

    @Override
    public void setPageVisible(boolean visible) {
        super.setPageVisible(visible);
        // The banner runs only while the page is visible. Each time it becomes visible the first
        // ad's exposure is reported again.
        if (visible) {
            if (bannerAdapter != null) {
                bannerAdapter.start();
                reportBannerExposure(pageId, adList);
            }
        } else {
            if (bannerAdapter != null) {
                bannerAdapter.stop();
            }
        }
        // Runs for both showing and hiding, so the push bar follows the tab's visibility even when
        // there is no banner.
        sendPushBarVisible(visible);
    }

    protected boolean isBannerEnabled() {
        return pageVisible;
    }

    @Override
    public void onDataFinished() {
        super.onDataFinished();
    }

    @Override
    public void showErrorIfEmpty(NativeBasePage newPage) {
        super.showErrorIfEmpty(newPage);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Re-opens the load-more gate closed in onScroll, allowing the next near-bottom scroll to
        // request another page.
        if (!loadMoreEnabled) {
            loadMoreEnabled = true;
        }
    }

    @Override
    public void doFunction(Bundle key2Value) {
        // Only the remove-from-feed action is handled; any other action is ignored, and the
        // superclass is not called.
        String action = key2Value.getString("KEY_ACTION");
        if (action != null
                && action.equals("action_feed_recommend_info_flow_remove")) {
            final String bookId = key2Value.getString("bid");
            if (null != page && null != page.getCards()) {
                List<BaseCard> mDataArray = page.getCards();
                // Removes only the first card whose id equals the book id; duplicates stay.
                for (int i = 0; i < mDataArray.size(); i++) {
                    if (bookId.equals(mDataArray.get(i).getCardId())) {
                        page.getCards().remove(i);
                        break;
                    }
                }
                // The cached copy of the item is deleted on a background task so the removed book
                // does not come back from cache.
                ReaderDBTask deleteTask = new ReaderDBTask() {

                    @Override
                    public void run() {
                        super.run();
                        FindPageCache.getInstance().deleteByItemId(bookId);
                    }
                };
                ReaderTaskExecutor.getInstance().execute(deleteTask);

                mDataArray = page.getCards();
                // After a removal, a refresh card left at index 1 or at the end is dropped.
                // Example: [A, R, B, R] loses index 1 and becomes [A, B, R]; tail still points at
                // the last R and lastIndex was 3, so it becomes [A, B].
                if (mDataArray.size() > 1) {
                    int lastIndex = mDataArray.size() - 1;
                    BaseCard head = mDataArray.get(1);
                    BaseCard tail = mDataArray.get(lastIndex);
                    if (head instanceof FeedRecommendRefreshCard) {
                        mDataArray.remove(1);
                    }
                    // with only two cards head and tail are the same card
                    if (tail instanceof FeedRecommendRefreshCard && lastIndex > 1) {
                        mDataArray.remove(mDataArray.size() - 1);
                    }
                } else {
                    // With at most one card left, message 500003 is posted after 500 ms for the
                    // handler chain to deal with the empty feed.
                    Message message = Message.obtain();
                    // no data left
                    message.what = 500003;
                    if (weakHandler != null) {
                        weakHandler.sendMessageDelayed(message, 500);
                    }
                }
                listAdapter.setPage(page);
                // Notifies the existing adapter when it can be reused, otherwise re-attaches it so
                // the list rebuilds.
                if (!listAdapter.needsReset()
                        && listView.getAdapter() != null) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    listView.setAdapter(listAdapter);
                }

            }

        }
    }

    @Override
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // Both delegate getters return feedTabHost, so scrolls reach the tab container
                // only when a host is attached and it supplies a listener for this fragment.
                AbsTabContainerFragment.TabScrollListener callback = getScrollDelegate() == null ? null
                        : getScrollDelegate().getTabContainer(NativeFragmentOfFeedBGPTab.this);
                if (getScrollDelegateForCheck() != null) {
                    if (callback != null) {
                        callback.onListScroll(view, firstVisibleItem,
                                visibleItemCount, totalItemCount,
                                NativeFragmentOfFeedBGPTab.this);
                    }
                }

                setFirstVisibleItem(firstVisibleItem);
                setVisibleItemCount(visibleItemCount);

                if (getBannerAdapter() != null) {
                    // Auto-rotation runs only while the page is visible, the list is at its top
                    // row, and the adapter allows auto-play; any other scroll position stops it.
                    if (canShowBanner() && firstVisibleItem <= 0
                            && getBannerAdapter().canAutoPlay()) {
                        getBannerAdapter().start();
                    } else {
                        getBannerAdapter().stop();
                    }
                }
                // Without a banner adapter, push-bar, notice bar and load-more handling are all
                // skipped.
                if (getBannerAdapter() == null) {
                    return;
                }
                // True when the row at index 2 is on screen: first 0 with 5 visible gives true;
                // first 3 gives false.
                boolean bHasHeaderBar = isBannerEnabled()
                        && firstVisibleItem <= 2
                        && (firstVisibleItem + visibleItemCount >= 3);
                // This call also fills jumpPageName through sendPushBarVisible, which the channel
                // check below relies on.
                updatePushBar(bHasHeaderBar);

                if (isNoticeBarShown()) {
                    // At the top row the notice bar is hidden. On rows 1–2 it stays hidden over an
                    // entrance card and otherwise fades in. From row 3 on it is shown at 0.9
                    // alpha.
                    if (firstVisibleItem == 0) {
                        if (getNoticeBar().getVisibility() == View.VISIBLE) {
                            getNoticeBar().setVisibility(View.GONE);
                        }
                    } else if (firstVisibleItem > 0 && firstVisibleItem < 3) {
                        if (getListViewFor().getAdapter()
                                .getItem(firstVisibleItem) instanceof FeedEntranceCard) {
                            if (getNoticeBar()
                                    .getVisibility() == View.VISIBLE) {
                                getNoticeBar()
                                        .setVisibility(View.GONE);
                            }
                        } else {
                            View childView = view.getChildAt(0);
                            float scrollY = Math.abs(childView.getTop());
                            // Alpha grows with how far the first child has scrolled off, capped at
                            // 0.9: a top of -40 px gives 0.5, and -100 px gives 1.25, capped to
                            // 0.9.
                            float alpha = scrollY / 80;
                            alpha = alpha > 0.9 ? 0.9f : alpha;
                            if (getNoticeBar().getVisibility() == View.GONE) {
                                getNoticeBar().setVisibility(View.VISIBLE);
                            }
                            getNoticeBar().setAlpha(alpha);
                        }
                    } else if (firstVisibleItem >= 3) {
                        getNoticeBar().setAlpha(0.9f);
                        getNoticeBar().setVisibility(View.VISIBLE);
                    }
                }
                if ("pn_feed_boy"
                        .equalsIgnoreCase(getJumpPage())
                        || "pn_feed_girl"
                        .equalsIgnoreCase(getJumpPage())) {

                    // Rows left below the visible window. With total 20, first 12 and visible 6,
                    // surplus is 2, so a load starts and the gate closes. A surplus of 0, or a
                    // list of 3 rows or fewer, never triggers.
                    int surplus = totalItemCount - firstVisibleItem
                            - visibleItemCount;
                    if ((totalItemCount > 3) && (surplus <= 3 && surplus > 0
                            && isLoadMoreEnabled())) {
                        getListView().startLoadMore();
                        setLoadMoreEnabled(false);
                        loadMoreData();
                    }
                }
            }
        };
    }

    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
        // all ads loaded
        case 8012: {
            loadAdHeader();
            return true;
        }
        // login state changed
        case 50000001: {
            // Compares the cached field, so nothing scrolls while jumpPageName is still null or
            // names the publish channel.
            if ("pn_feed_boy".equalsIgnoreCase(jumpPageName)
                    || "pn_feed_girl"
                            .equalsIgnoreCase(jumpPageName)) {
                scrollToTop();
            }
            return true;
        }
        default:
            return super.handleMessage2(msg);
        }
    }

    @Override
    public void initListView(View rootView) {
        super.initListView(rootView);

        // Before KitKat, a zero-height footer view is added ahead of the custom pull-up footer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View h_view = new View(getContext());
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 0);
            h_view.setLayoutParams(lp);
            listView.addFooterView(h_view);
        }
        FeedSteamFoot root = new FeedSteamFoot(this.getActivity());
        listView.setPullLoadEnable(true);
        listView.setXListFooter(root);
    }

    /**
     * 刷新整个页面
     */
    @Override
    public void refreshPage() {
        // The ad header is rebuilt before the superclass refresh.
        loadAdHeader();
        super.refreshPage();
    }

    @Override
    public void putNextPageArgs(Bundle nextPageArgs) {
        // Every next-page request carries these two flags.
        nextPageArgs.putBoolean("INFO_STEAM_NEED_LOAD", true);
        nextPageArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
    }

    public final void loadAdHeader() {
        // Returns early before the list view exists or while detached from an activity.
        if (getActivity() == null || null == listView) {
            return;
        }
        adList = AdvertisementHandle
                .getInstance(getActivity().getApplicationContext())
                .getAdvList(pageId);
        // The first call creates the adapter and adds its view as a header. Later calls with a
        // header present only swap the data. An adapter without any header re-adds its view.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(getActivity(),
                    getJumpPageName(), getJumpPageName(), getChannelType());
        } else {
            // The check counts any list header, not only the banner view.
            if (listView.getHeaderViewsCount() > 0) {
                bannerAdapter.setData(adList);
                if (pageVisible) {
                    bannerAdapter.start();
                    reportBannerExposure(pageId, adList);
                } else {
                    bannerAdapter.stop();
                }
                return;
            }
        }
        listView.addHeaderView(bannerAdapter.getView());
        bannerAdapter.setData(adList);
        // Playback and exposure reporting follow pageVisible, matching setPageVisible.
        if (pageVisible) {
            bannerAdapter.start();
            reportBannerExposure(pageId, adList);
        } else {
            bannerAdapter.stop();
        }
    }

    @Override
    public StatNode getParentStat() {
        return null;
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    public final void hideNoticeBar() {
        // A no-op before initViews has found the view.
        if (noticeBar == null) {
            return;
        }
        noticeBarVisible = false;
        noticeBar.setVisibility(View.GONE);
        DeviceStatData statData = new DeviceStatData();
        // Binds an empty DeviceStatData to the notice bar each time it is hidden.
        BookViewBinder.bind(noticeBar, statData);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public XListView getListView() {
        return listView;
    }

    /**
     * Returns the value just stored, as do the other setters here.
     */
    public boolean setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return loadMoreEnabled;
    }

    public void loadMoreData() {
        // Next-page loading goes through the superclass; onAppendData later receives the page with
        // isNextPage set.
        loadNextPage();
    }

    public TabFragmentCallback getScrollDelegate() {
        return this.feedTabHost;
    }

    public TabFragmentCallback getScrollDelegateForCheck() {
        return this.feedTabHost;
    }

    public int setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
        return firstVisibleItem;
    }

    public int setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    public BannerAdapter getBannerAdapter() {
        return this.bannerAdapter;
    }

    public void updatePushBar(boolean visible) {
        sendPushBarVisible(visible);
    }

    public boolean isNoticeBarShown() {
        return noticeBarVisible;
    }

    public View getNoticeBar() {
        return this.noticeBar;
    }

    public XListView getListViewFor() {
        return this.listView;
    }

    /**
     * Returns the cached field, which is null until sendPushBarVisible has run.
     */
    public String getJumpPage() {
        return this.jumpPageName;
    }

}
