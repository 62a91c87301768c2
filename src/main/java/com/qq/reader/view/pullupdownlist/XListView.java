package com.qq.reader.view.pullupdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a load-more footer: when the list has rows and its footer, in the normal
 * state, comes into view (or is tapped), the footer turns to loading and the listener is asked
 * for the next page. The caller sets the footer's next state when the page has come.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public XListViewFooter mFooterView;
    public XListViewListener mListViewListener;
    public boolean mEnablePullLoad;
    /** Pulling the list itself down refreshes nothing here; the page's SwipeRefreshLayout does. */
    public boolean mEnablePullRefresh;

    public XListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    /** Replaces the footer; a tap on it loads more as reaching it does. */
    public void setXListFooter(XListViewFooter footer) {
        if (mFooterView != null) {
            removeFooterView(mFooterView);
        }
        mFooterView = footer;
        addFooterView(footer, null, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public XListViewFooter getXListFooter() {
        return mFooterView;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setXListViewListener(XListViewListener listener) {
        mListViewListener = listener;
    }

    public void startLoadMore() {
        if (!mEnablePullLoad || mFooterView == null || mListViewListener == null
                || mFooterView.getState() != XListViewFooter.STATE_NORMAL) {
            return;
        }
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        mListViewListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface XListViewListener {
        void onLoadMore();
    }
}
