package com.qq.reader.view.pullupdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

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
    /** Names the list's screen in the logs of a failure while it lays out. */
    public String crashTag;
    /** The scroll listener the screen set: it hears the scrolling too, the list keeps its own (load more at the end). */
    public OnScrollListener extraScrollListener;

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

    public void setCrashTag(String tag) {
        crashTag = tag;
    }

    /** Shows or takes away the footer (a plain one is made when none was set). */
    public void setShowFooter(boolean show) {
        if (!show) {
            if (mFooterView != null) {
                removeFooterView(mFooterView);
            }
        } else if (mFooterView == null) {
            setXListFooter(new XListViewFooter(getContext()));
        } else if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
    }

    public void setFooterState(int state) {
        if (mFooterView != null) {
            mFooterView.setState(state);
        }
    }

    /** More can be loaded: the footer waits to be reached. */
    public void resetFooter() {
        setFooterState(XListViewFooter.STATE_NORMAL);
    }

    public void showNoMore() {
        setFooterState(XListViewFooter.STATE_NO_MORE);
    }

    /** The last page did not load: the footer says so. */
    public void showLoadFailed() {
        setFooterState(XListViewFooter.STATE_ERROR);
    }

    public void setFooterEmpty() {
        setFooterState(XListViewFooter.STATE_EMPTY);
    }

    public void showNoResult() {
        setFooterState(XListViewFooter.STATE_NO_RESULT);
    }

    /** The whole list is loaded: no more pages are asked for. */
    public void setLoadDone() {
        mEnablePullLoad = false;
        showNoMore();
    }

    public void setFooterProgressBarLoadingDrawable(int resId) {
        if (mFooterView != null && mFooterView.mProgressBar instanceof ProgressBar) {
            ((ProgressBar) mFooterView.mProgressBar).setIndeterminateDrawable(getResources().getDrawable(resId));
        }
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
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener == this) {
            super.setOnScrollListener(listener);
        } else {
            extraScrollListener = listener;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (extraScrollListener != null) {
            extraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (extraScrollListener != null) {
            extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface XListViewListener {
        void onLoadMore();
    }
}
