/*
 * Binds a pull-to-refresh XListView to a card adapter built from the current page, and keeps the
 * list's visibility and footer in step with loading, failure and refresh. initViews finds the list
 * and then calls setupListView, which wires pull refresh, load-more and a combined scroll
 * listener. initAdapter then attaches the adapter, so it relies on the list field already being
 * set. After a load, showErrorIfEmpty and stopRefreshing pick the footer state from the page, and
 * notifyData either rebinds the adapter or only signals a data change. Subclasses supply the crash
 * tag and may add their own scroll listener.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.pullupdownlist.XListView;

import unnamed.ExposureScrollListener;
import unnamed.BookClubReplyList;
import unnamed.CardListAdapter2;
import unnamed.ReaderApplication;
import unnamed.CompositeScrollListener;

/**
 * 提供刷新和失败以及加载更多后的相应对列表的处理
 */

public abstract class NativeCommonXListFragment extends NativeCommonFragment {

    public CardListAdapter2 adapter;

    public XListView listView = null;

    /**
     * Subclasses return false to skip footer handling in stopLoadMore and stopRefreshing; the same
     * value is passed to the list in initAdapter.
     */
    public boolean isFooterShown() {
        return true;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        listView = (XListView) view.findViewById(R.id.list_layout);
        setupListView(view);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The adapter is created once and reused on later calls, where only its page is replaced.
        // Without an attached activity, the application context is used instead.
        if (adapter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                adapter = new BookClubReplyList(activity);
            } else {
                adapter = new BookClubReplyList(ReaderApplication.getContext());
            }
        }
        //update the mData in the adapter
        adapter.setPage(page);
        listView.setShowFooter(isFooterShown());

        listView.setAdapter(adapter);
    }

    @Override
    public void showFailedView() {
        super.showFailedView();
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideStatusViews() {
        super.hideStatusViews();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorIfEmpty(NativeBasePage page) {
        // An error view is shown only when nothing is listed yet. If rows already exist, the
        // failure is treated as a failed load-more and shown in the footer instead.
        if (adapter != null && adapter.getCount() == 0) {
            super.showErrorIfEmpty(page);
        } else {
            stopLoadMore(page);
        }
    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        // Runs after the parent clears its loading state, so the footer reflects the page that has
        // just loaded.
        stopRefreshing();
    }

    public abstract String getCrashTag();

    /***
     * 创建列表滚动时使用的监听
     */
    public final ExposureScrollListener createPageLoader() {
        return new ExposureScrollListener(
                Glide.with(this), true, true);
    }

    public void setupListView(View view) {
        listView.setCrashTag(getCrashTag());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(
                new XListView.XListViewListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more is not performed here; it is posted as a message to
                        // weakHandler and handled there.
                        weakHandler.sendEmptyMessage(500005);
                    }
                });

        // The exposure loader and the optional subclass listener from getScrollListener are
        // combined into one, because the list accepts only a single scroll listener.
        CompositeScrollListener scrollListener =
                new CompositeScrollListener(createPageLoader(), getScrollListener());
        // 监听滚动
        listView.setOnScrollListener(scrollListener);
    }

    public AbsListView.OnScrollListener getScrollListener() {
        return null;
    }

    public void stopLoadMore(NativeBasePage page) {
        if (isFooterShown() && page != null) {
            // Only a failed next-page request changes the footer; a failure while loading the
            // first page leaves the footer untouched.
            if (page.isNextPage()) {
                listView.showLoadFailed();
            }
        }
    }

    public void stopRefreshing() {
        if (isFooterShown()) {
            // An empty page clears the footer. A multi-page result resets the footer so more can
            // be loaded, and a single-page result shows "no more".
            if (page.isEmpty()) {
                listView.setFooterEmpty();
            } else {
                if (page.isMultiPage()) {
                    listView.resetFooter();
                } else {
                    listView.showNoMore();
                }
            }
        }
    }

    @Override
    public void notifyData() {
        super.notifyData();
        if (adapter != null) {
            // The adapter is set again when it asks for a reset or when the list has no adapter
            // yet. Otherwise only notifyDataSetChanged is called.
            if (adapter.needsReset() || listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
