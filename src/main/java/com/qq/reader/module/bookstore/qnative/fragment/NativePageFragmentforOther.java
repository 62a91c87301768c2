package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseListCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListView;

import java.util.List;

import unnamed.CacheManager;
import unnamed.ActionTagListener;
import unnamed.BaseCardPage;
import unnamed.CardListAdapter2;
import unnamed.NativePageBuilder;

/**
 * The fragment a card page is shown in by default (NativeBasePage.getFragmentClass): the page its
 * arguments name ("key_data": baseArgs) as a list of its cards, pulled down to load again, with an
 * empty view when it has no cards. A page of several pages loads the next one (requestArgs, newPage)
 * when the list's end is reached, if the fragment can load more (canLoadMore) or the page says so.
 * loadState is 1 while a load runs.
 */
public class NativePageFragmentforOther extends NativePageFragment {
    public Bundle baseArgs;
    public Bundle requestArgs;
    public NativeBasePage newPage;
    public View rootLayout;
    public SwipeRefreshLayout refreshLayout;
    public XListView listView;
    public EmptyView emptyView;
    public View loadingView;
    public View failedView;
    public CardListAdapter2 listAdapter;
    public int loadState = 0;
    /** A page the host built to show in place of page (refreshPage shows it). */
    public NativeBasePage pageResult;
    /** Told the page's filter tags each time its cards came. */
    public ActionTagListener actionTagListener;
    /** The status view a list header pushes down (adjustInfoMargin): the failed view. */
    public View contentView;
    /**
     * 1 while a next page that came waits for notifyData to add it (a fragment that adds it there);
     * this fragment adds a next page as it comes (handleMessage2), so it leaves it 0.
     */
    public int pendingMode = 0;
    /** The load that runs was asked for by a pull down (onRefresh): the page's cards are new ones. */
    public boolean isRefresh = false;
    /** Handed to the page's list card (BaseListCard.setIsFromCharis); nothing in the tree sets it. */
    public boolean isFromCharis = false;
    /** The page shows a card of its own for no content, in place of the empty view; nothing in the tree sets it. */
    public boolean emptyCardShown = false;

    public void setActionTagListener(ActionTagListener listener) {
        actionTagListener = listener;
    }

    public int getLayoutId() {
        return R.layout.localbooklist_layout;
    }

    /** The page fills the screen (no tabs above it). */
    public Boolean isFullPage() {
        return false;
    }

    /** The list can be pulled down to load again. */
    public boolean isPullRefreshEnabled() {
        return true;
    }

    /** A page that came with no cards sets the empty view up (showEmptyView). */
    public Boolean isEmptyViewEnabled() {
        return false;
    }

    /** Sets the empty view's words and icon for a page that came with no cards. */
    public void showEmptyView() {
    }

    /** More pages are asked for even where the page does not say it has several. */
    public Boolean canLoadMore() {
        return false;
    }

    /** The page is a search's: its arguments get the search's parameters (prepareSearchParams) before it is made. */
    public Boolean isSearchEnabled() {
        return false;
    }

    /** Puts the search's parameters into the arguments the page is made from. */
    public void prepareSearchParams() {
    }

    /** Sets up what follows the list's scrolling, once the views are made. */
    public void initScrollListener() {
    }

    /** How long after the view is made the page loads (ms). */
    public int getLoadDelay() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Object data = getJumpParams() != null ? getJumpParams().get("key_data") : null;
        baseArgs = data instanceof Bundle ? (Bundle) data : getArguments();
        if (baseArgs != null) {
            if (isSearchEnabled()) {
                prepareSearchParams();
            }
            page = NativePageBuilder.getInstance().createPage(baseArgs, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootLayout == null) {
            rootLayout = inflater.inflate(getLayoutId(), container, false);
            initViews(rootLayout);
            initScrollListener();
        }
        return rootLayout;
    }

    public void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_down_list);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading_layout);
        failedView = view.findViewById(R.id.loading_failed_layout);
        contentView = failedView;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(isPullRefreshEnabled() && (!(page instanceof BaseCardPage) || ((BaseCardPage) page).supportsRefresh()));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    NativePageFragmentforOther.this.onRefresh();
                }
            });
        }
        if (failedView != null) {
            failedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(true);
                }
            });
        }
        initEmptyView();
        setupListView(view, page == null || page.isEmpty());
    }

    /** The empty view's words and icon; the default ones stay here. */
    public void initEmptyView() {
    }

    public void setupListView(View view, boolean isEmpty) {
        if (listView == null) {
            listView = (XListView) view.findViewById(R.id.list_layout);
            listView.setXListFooter(new com.qq.reader.view.pullupdownlist.XListViewFooter(view.getContext()));
            listView.setXListViewListener(new XListView.XListViewListener() {
                @Override
                public void onLoadMore() {
                    handler.sendEmptyMessage(500005);
                }
            });
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setPullLoadEnable(canLoadMore() || page != null && page.isMultiPage());
    }

    @Override
    public void onStartLoad() {
        if (getLoadDelay() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPage(false);
                }
            }, getLoadDelay());
        } else {
            loadPage(false);
        }
    }

    /** Loads the page (force: its kept answer is dropped first). */
    public void loadPage(boolean force) {
        if (page == null) {
            showFailedView();
            return;
        }
        loadState = 1;
        if (listAdapter == null || listAdapter.getCount() == 0) {
            showLoadingView();
        }
        CacheManager.getInstance().loadPage(getHostContext(), page, handler, force);
    }

    /** Loads the page again (force: its kept answer is dropped first). */
    public void refreshData(boolean force) {
        loadPage(force);
    }

    /** Loads the page again from the server, or pageResult in its place (refreshPage(true)). */
    public void refreshPage() {
        refreshPage(true);
    }

    /** Shows pageResult, if the host built one, in place of the page, and loads it. */
    public void refreshPage(boolean force) {
        if (pageResult != null) {
            page = pageResult;
            pageResult = null;
        }
        refreshData(force);
    }

    public void onRefresh() {
        isRefresh = true;
        if (page != null) {
            page.setPageType(1001);
        }
        loadPage(true);
    }

    /** Asks for the page after the last one shown, once no load runs. */
    public void loadNextPage() {
        if (loadState != 0 || page == null) {
            return;
        }
        if (!canLoadMore() && !page.isMultiPage()) {
            listView.showNoMore();
            return;
        }
        requestArgs = new Bundle(baseArgs);
        requestArgs.putLong("KEY_PAGEINDEX", page.getPageIndex() + 1);
        requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
        newPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
        if (newPage == null) {
            return;
        }
        loadState = 1;
        CacheManager.getInstance().loadPage(getHostContext(), newPage, handler, false);
    }

    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 500000:
            case 500001:
                loadState = 0;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (!(msg.obj instanceof NativeBasePage)) {
                    onLoadFailed();
                    return true;
                }
                NativeBasePage loaded = (NativeBasePage) msg.obj;
                if (loaded == newPage && loaded != page) {
                    page.addMore(loaded);
                    page.pageIndex = loaded.getPageIndex();
                } else if (loaded != page) {
                    page.copyFrom(loaded);
                }
                onDataLoaded(loaded == newPage && loaded != page, false);
                return true;
            case 500004:
                loadState = 0;
                onLoadFailed();
                return true;
            case 500005:
                loadNextPage();
                return true;
        }
        return super.handleMessage2(msg);
    }

    /** The page's cards came (fromPage: a following page added to them). */
    public void onDataLoaded(boolean fromPage, boolean needOnline) {
        hideStatusViews();
        bindPage(page);
        notifyData();
        if (!fromPage) {
            onDataRefreshed();
            restoreListPosition();
        }
        isRefresh = false;
        if (page.isEmpty()) {
            if (isEmptyViewEnabled()) {
                showEmptyView();
            }
            hideSideBar();
            onLoadEmpty();
        } else {
            onLoadComplete();
        }
        if (canLoadMore() || page.isMultiPage() && page.hasMoreData()) {
            // a page that turned out to have several pages once loaded: reaching the footer loads the next
            listView.setPullLoadEnable(true);
            listView.resetFooter();
        } else {
            listView.showNoMore();
        }
        onAfterLoad(rootLayout, page.getCards());
        if (actionTagListener != null) {
            actionTagListener.onActionTagLoaded(this, page.getFilter());
        }
    }

    public void onLoadFailed() {
        if (listAdapter == null || listAdapter.getCount() == 0) {
            showFailedView();
        } else {
            listView.showLoadFailed();
        }
    }

    public void onLoadComplete() {
    }

    public void onLoadEmpty() {
    }

    public void onAfterLoad(View rootView, List<BaseCard> cards) {
    }

    /** The page came: the views beside the list take its data (its filter, headers), before the list does. */
    public void bindPage(NativeBasePage page) {
    }

    /** The list shows the page's first cards (a load or a reload, not a following page). */
    public void onDataRefreshed() {
    }

    /** The list goes back to where the page says it was read to. */
    public void restoreListPosition() {
    }

    /** Places the content view below the list's header. */
    public void adjustInfoMargin() {
    }

    /** A page with no cards has nothing for a side index to point at: the index goes. */
    public void hideSideBar() {
    }

    /** The user asked for the page again (a pull or another choice of the page's filter). */
    public void onRefreshRequested() {
        onRefresh();
    }

    /** Lays the views out again after the page's filter changed. */
    public void relayout(View root) {
        if (root != null) {
            adjustInfoMargin();
            root.requestLayout();
        }
    }

    public XListView getListView() {
        return listView;
    }

    @Override
    public void notifyData() {
        bindCards(false, null);
    }

    @Override
    public void refresh() {
        if (loadState == 1 || page == null) {
            return;
        }
        page.refreshCards();
        notifyData();
    }

    /** The card of the page that holds a list of its own (it refreshes its rows itself). */
    public BaseListCard findListCard(List<BaseCard> cards) {
        for (BaseCard card : cards) {
            if (card instanceof BaseListCard) {
                return (BaseListCard) card;
            }
        }
        return null;
    }

    /** The page's cards get the fragment as their listener before they are bound. */
    public void prepareCards() {
        page.setEventListener(this);
    }

    /**
     * A list card binds its rows again itself where it is shown; after a refresh it is a new card,
     * bound when the list takes the page.
     */
    public void bindListCard(boolean refresh, BaseListCard card) {
        if (!refresh) {
            card.notifyDataSetChanged();
        }
    }

    /** The page's cards become the list's rows (cards: the page's, which the adapter reads from it); after a refresh the list takes its adapter again. */
    public void bindCards(boolean refresh, List<BaseCard> cards) {
        if (listAdapter == null) {
            listAdapter = new CardListAdapter2(getHostContext());
        }
        listAdapter.setPage(page);
        if (listAdapter.needsReset() || refresh || listView.getAdapter() == null) {
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /** The page's cards are bound to the list. */
    public void onDataBound() {
    }

    /** The page came with no cards (empty): the empty view gets its words and icon where the fragment sets them. */
    public void setEmptyState(boolean empty) {
        if (empty && isEmptyViewEnabled()) {
            showEmptyView();
        }
    }

    public void showLoadingView() {
        setVisible(loadingView, true);
        setVisible(failedView, false);
    }

    public void showFailedView() {
        setVisible(loadingView, false);
        setVisible(failedView, true);
    }

    public void hideStatusViews() {
        setVisible(loadingView, false);
        setVisible(failedView, false);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
