/*
 * Shared behaviour for the fan club list tabs. It loads a local comment page, marks the requests
 * that need header data, and reports header results, load failures and scroll state to the host
 * activity, which must implement HeaderRefreshCallback. pendingRefresh and defaultShow together
 * decide whether a first-page result is passed to the activity as header data. A tab shown by
 * default refreshes as soon as its data is ready. Otherwise onFinish posts message 500002, which
 * refreshes only if no load has run yet.
 */
package com.qq.reader.module.sns.fansclub.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.FragmentActivity;

import com.qq.reader.module.bookstore.qnative.fragment.NativeCommonXListFragment;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import unnamed.CommentListPage;
import unnamed.HeaderRefreshCallback;
import unnamed.NamedItem;
import unnamed.SelectionCallback;

public abstract class NativeFragmentOfFansClubBase extends NativeCommonXListFragment implements SelectionCallback {
    /**
     * Copied from the page argument local_tab_defaultshow in onDataReady; when true, refreshPage
     * asks for the header.
     */
    public boolean defaultShow = false;
    /**
     * Set after the first refreshPage, so that onFinish does not start another refresh.
     */
    public boolean hasLoaded = false;
    /**
     * True from onBegin until onDataFinished, which covers a header-requesting load that is still
     * in flight.
     */
    public boolean pendingRefresh = false;

    @Override
    public void onSelectionChanged(int index, long timestamp) {

    }


    @Override
    public void onBegin() {
        // The page type and the header flag go onto the page arguments before loadPage, so the
        // first request carries them.
        pendingRefresh = true;
        if (page != null) {
            page.setPageType(1001);
            putNeedHeader(page.getArguments(), true);
            loadPage(false, true);
        }
    }

    @Override
    public void putNextPageArgs(Bundle args) {
        super.putNextPageArgs(args);
        // Next pages never request the header. If the page exposes a non-empty cursor name, it is
        // sent along with the nextpage signal.
        putNeedHeader(args, false);
        if (page instanceof NamedItem) {
            NamedItem namedItem = (NamedItem) page;
            String cursor = namedItem.getName();
            if (!TextUtils.isEmpty(cursor)) {
                args.putString("KEY_PAGE_CURSOR", cursor);
                args.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
            }
        }
    }


    @Override
    public void refreshPage() {
        if (defaultShow) {
            putNeedHeader(page.getArguments(), true);
        }
        super.refreshPage();
        hasLoaded = true;
    }

    @Override
    public boolean onAppendData(NativeBasePage newPage, boolean forgetState) {
        // A next page is appended. A first page replaces the content and, when a header was
        // requested, its bookJson is passed to the host activity.
        if (newPage.isNextPage()) {
            page.addMore(newPage);
        } else {
            page.copyFrom(newPage);
            if (needsHeaderRefresh()) {
                HeaderRefreshCallback activity = (HeaderRefreshCallback) getActivity();
                if (activity != null) {
                    // The page must be a CommentListPage here, because it is cast to read
                    // bookJson.
                    activity.onRefreshHeaderSuccess(((CommentListPage) page).bookJson, forgetState);
                }
            }
        }
        return true;
    }

    @Override
    public void onDataReady() {
        initAdapter();
        Bundle args = page.getArguments();
        // The assignment inside the condition both updates defaultShow from the arguments and
        // decides whether to refresh.
        if (defaultShow = args.getBoolean("local_tab_defaultshow", false)) {
            refreshPage();
        }
    }

    @Override
    public void onDataFinished() {
        super.onDataFinished();
        pendingRefresh = false;
    }


    @Override
    public boolean isAllowed(int direction) {
        // A move in the given direction is allowed only while the list is visible and can still
        // scroll that way.
        return listView.getVisibility() == View.VISIBLE
                && listView.canScrollVertically(direction);
    }

    @Override
    public void onFinish() {
        if (!hasLoaded) {
            // Posted to the handler instead of refreshing at once; handleMessage2 refreshes only
            // if data is ready by the time the message is handled.
            handler.sendEmptyMessage(500002);
        }
    }


    @Override
    public void showErrorIfEmpty(NativeBasePage basePage) {
        super.showErrorIfEmpty(basePage);
        FragmentActivity activity = getActivity();
        // Each call reports a header failure to the activity, whether or not the parent showed an
        // error.
        if (activity != null) {
            ((HeaderRefreshCallback) activity).onRefreshHeaderFailed();
        }
    }

    @Override
    public AbsListView.OnScrollListener getScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    ((HeaderRefreshCallback) hostActivity).onListScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean handleMessage2(Message msg) {
        int what = msg.what;
        // Any other message code goes to the parent handler.
        if (what != 500002) {
            return super.handleMessage2(msg);
        }
        if (isDataReady()) {
            refreshPage();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean needsHeaderRefresh() {
        return pendingRefresh || defaultShow;
    }

    /**
     * A null bundle is ignored.
     */
    public void putNeedHeader(Bundle bundle, boolean need) {
        if (bundle == null) {
            return;
        }
        bundle.putBoolean("fansclub_need_header", need);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The loading indicator is hidden after every parent refresh.
        hideLoadingState();
    }

    @Override
    public boolean isLocalPageMode() {
        return true;
    }

}
