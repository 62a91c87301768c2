/*
 * List-based variant of the common native page: an XListView inside a SwipeRefreshLayout, bound to
 * a BookClubReplyList adapter over the shared page. Pull-down calls refreshData, while load-more
 * sends message 500005 to weakHandler, which the base routes to loadNextPage. After a successful
 * load, hideLoadingState also sets the footer from the page's state. On failure, the failed view
 * appears only when the adapter is empty; otherwise the list stays and a failed next page is
 * marked in the footer. Scroll events go both to an exposure listener built on Glide and to the
 * listener from createScrollListener.
 */
package com.qq.reader.module.bookstore.qnative.fragment;
import unnamed.ReaderApplication;

import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.qq.reader.view.pullupdownlist.XListView;
import com.tencent.theme.SkinnableActivityProcesser;

import unnamed.BookClubReplyList;
import unnamed.CardListAdapter2;
import unnamed.ExposureScrollListener;
import unnamed.CompositeScrollListener;

public abstract class NativeCommonSwipeRefreshListFragment extends NativeCommonFragment {

    public SwipeRefreshLayout refreshLayout;
    public XListView listView = null;
    public CardListAdapter2 listAdapter;

    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {
            @Override
            public void onPreThemeChanged() {

            }

            @Override
            public void onPostThemeChanged() {
                // Acts only once initAdapter has created the adapter; setting the adapter again
                // makes the list bind its rows afresh under the new theme.
                if (listAdapter != null) {
                    refreshLayout.setBackground(getFromActivity().getResources().getDrawable(R.drawable.skin_color_000));
                    if (listAdapter != null) {
                        listView.setAdapter(listAdapter);
                    }
                }
            }
        };
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pull_down_list);
        listView = (XListView) rootView.findViewById(R.id.list_layout);
        initListView(rootView);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        if (listAdapter == null) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                // Falls back to the application context when detached, so the adapter can still be
                // created without an activity.
                listAdapter = new BookClubReplyList(activity);
            } else {
                listAdapter = new BookClubReplyList(ReaderApplication.getContext());
            }
        }
        listAdapter.setPage(page);
        // Footer visibility follows isFooterEnabled, which is true unless overridden.
        listView.setShowFooter(isFooterEnabled());
        listView.setAdapter(listAdapter);
    }

    @Override
    public void refreshData() {
        if (refreshLayout != null && page != null) {
            page.setPageType(1001);
        }
        super.refreshData();
    }

    @Override
    public void onDataFinished() {
        super.onDataFinished();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFailedView() {
        super.showFailedView();
        if (listView != null) {
            listView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (listView != null) {
            listView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideStatusViews() {
        super.hideStatusViews();
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorIfEmpty(NativeBasePage newData) {
        // Example: with 0 rows shown, a failed first page shows the failed view; with 10 rows
        // shown, the list stays and onDataAppended handles it. A null adapter also takes the
        // onDataAppended path.
        if (listAdapter != null && listAdapter.getCount() == 0) {
            super.showErrorIfEmpty(newData);
        } else {
            onDataAppended(newData);
        }
    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        // Runs after every successful load, once the status views are hidden.
        updateFooter();
    }

    public void initListView(View rootView) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        listView.setCrashTag(getCrashTag());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // Load-more goes through weakHandler instead of calling loadNextPage directly, so
                // it is handled in message order.
                weakHandler.sendEmptyMessage(500005);
            }
        });
        final ExposureScrollListener loadController = createLoadController();
        // Joins the exposure controller with the subclass listener; createScrollListener returns
        // null unless overridden.
        CompositeScrollListener loadScrollListener = new CompositeScrollListener(loadController, createScrollListener());
        listView.setOnScrollListener(loadScrollListener);
    }

    public void onDataAppended(NativeBasePage page) {
        // Only next-page results mark the footer as failed; a first-page result with rows already
        // shown changes nothing.
        if (isFooterEnabled() && page != null && page.isNextPage()) {  //paging data
            listView.showLoadFailed();
        }
    }

    public void updateFooter() {
        if (isFooterEnabled()) {
            // page must be non-null here. Empty shows the empty footer, multi-page shows load
            // more, and anything else shows no more.
            if (page.isEmpty()) {
                listView.setFooterEmpty();
            } else if (page.isMultiPage()) { //show tips to load next page
                listView.resetFooter();
            } else {
                listView.showNoMore();
            }
        }
    }

    public final ExposureScrollListener createLoadController() {
        // Both idle and bounce auto-loading are on.
        boolean autoLoadWhenIdle = true;
        boolean autoLoadWhenBounce = true;
        return new ExposureScrollListener(
                Glide.with(this),
                autoLoadWhenIdle,
                autoLoadWhenBounce);
    }

    public boolean isFooterEnabled() {
        return true;
    }

    /** Whether the list refreshes on a pull down. */
    public boolean isSwipeRefreshEnabled() {
        return refreshLayout != null && refreshLayout.isEnabled();
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return null;
    }

    @Override
    public void notifyData() {
        super.notifyData();
        if (listAdapter != null) {
            listAdapter.setPage(page);
            if (listAdapter.needsReset() || (listView.getAdapter() == null)) {
                listView.setAdapter(listAdapter);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Deprecated
    public String getCrashTag() {
        return "";
    }

    /**
     * Refresh after a delay, showing the refresh indicator when withLoading is set
     */
    public void refreshDelayed(final boolean withLoading) {
        // Ignored while the indicator is already spinning, so repeated calls do not queue extra
        // refreshes.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (withLoading) {
            refreshLayout.setRefreshing(true);
        }
        // 1500 ms when the indicator is shown, 0 otherwise. Being on weakHandler, the runnable is
        // dropped by onDestroy's removeCallbacksAndMessages if it is still pending.
        final int delay = withLoading ? 1500 : 0;
        if (!isDetached()) {

            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, delay);
        }
    }

    @Override
    public void scrollToTop() {
        // Only when visible: it starts a delayed refresh with the indicator and scrolls back to
        // row 0.
        if (isVisible()) {
            refreshDelayed(true);
            if (listView != null) {
                listView.setSelection(0);
                listView.smoothScrollToPosition(0);
            }
        }
    }
}
