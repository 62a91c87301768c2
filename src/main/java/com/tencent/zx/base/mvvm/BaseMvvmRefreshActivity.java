/*
 * Abstract activity base that ties a refresh-capable view model's UI events to a
 * SmartRefreshLayout and a list adapter, both supplied by subclasses. initContentView runs the
 * parent's setup and then caches the layout from getRefreshLayout. initBaseViewObservable adds
 * lifecycle-bound observers on the view model's refresh event holder. Each observer forwards to a
 * method that drives the layout (auto refresh, finish refresh or load more, enable flags) or the
 * adapter's empty and network-error views. postSearch resets the list and starts a fresh load for
 * a keyword.
 */
package com.tencent.zx.base.mvvm;

import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.lifecycle.Observer;

/**
 * Refresh Activity base class
 */
public abstract class BaseMvvmRefreshActivity<V extends ViewDataBinding, VM extends
        BaseRefreshViewModel> extends BaseMvvmActivity<V, VM> {
    /**
     * Assigned by initRefreshView; every layout-driving method below reads it without a null
     * check, so it must be set before any of them runs.
     */
    public SmartRefreshLayout mRefreshLayout;

    /**
     * 注册刷新相关的观察者
     */
    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
        // The parent's observers are registered first, then the refresh-specific ones are added on
        // top.
        initBaseViewRefreshObservable();
    }

    /**
     * Set view observable
     */
    private void initBaseViewRefreshObservable() {
        //Listen auto refresh
        mViewModel.getUCRefresh().getAutoRefresLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // The event payload is ignored; any emission starts the layout's automatic
                // refresh.
                autoLoadData();
            }
        });

        //stop refresh
        mViewModel.getUCRefresh().getStopRefresLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                stopRefresh();
            }
        });
        //stop load more
        mViewModel.getUCRefresh().getStopLoadMoreLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                stopLoadMore();
            }
        });

        // The payload is cast to Boolean in the handlers, so a non-Boolean value throws
        // ClassCastException and a null one fails on unboxing.
        mViewModel.getUCRefresh().getEnableLoadMoreLiveEvent().observe(this, object -> handleEnableLoadMore(object));
        mViewModel.getUCRefresh().getEnableRefreshLiveEvent().observe(this, object -> handleEnableRefresh(object));
        //update EmptyView
        mViewModel.getUCRefresh().getUpdateEmptyEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // Subclasses may return no adapter, so the empty-view update is skipped in that
                // case.
                if (getAdapter() != null) {
                    getAdapter().notifyEmptyView();
                }
            }
        });

        //加载失败
        mViewModel.getUCRefresh().getLoadFailedLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // A load-failed event ends load-more as unsuccessful instead of reporting a normal
                // finish.
                loadFailed();
            }
        });
        //net error
        mViewModel.getUCRefresh().getNetErrorLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                if (getAdapter() != null) {
                    getAdapter().notifyNetErrorEmptyView();
                }
            }
        });
        //update list Empty
        mViewModel.getUCRefresh().getmEmptyListEvent();
    }

    private void handleEnableLoadMore(Object o) {
        // Cast then auto-unboxed to boolean; a null payload throws NullPointerException here.
        enableLoadMore((Boolean) o);
    }

    private void handleEnableRefresh(Object o) {
        enableRefresh((Boolean) o);
    }

    /**
     * 初始化
     */
    @Override
    public void initContentView() {
        super.initContentView();
        // The layout is looked up only after the parent's content setup has finished.
        initRefreshView();
    }

    /**
     * Subclass can override
     */
    public void initRefreshView() {
        // An override must still assign mRefreshLayout, because autoLoadData, the enable methods
        // and the finish methods all dereference it.
        mRefreshLayout = getRefreshLayout();
    }


    /**
     * load data
     */
    public void autoLoadData() {
        mRefreshLayout.autoRefresh();
    }

    public void enableLoadMore(boolean enableLoadMore) {
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void enableRefresh(boolean enableRefresh) {
        mRefreshLayout.setEnableRefresh(enableRefresh);
    }

    /**
     * Loading failed
     */
    public void loadFailed() {
        // Passing false tells the layout that this load-more attempt failed.
        mRefreshLayout.finishLoadMore(false);
    }

    /**
     * stop refresh
     */
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Load more and stop
     */
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    public abstract BaseBindAdapter getAdapter();

    public abstract SmartRefreshLayout getRefreshLayout();

    /**
     * PostSearch
     *
     * @param keyWords search keywords; empty clears the list and disables load more
     */
    public void postSearch(String keyWords) {
        // True for both null and "", so both count as no keyword.
        final boolean isEmpty = TextUtils.isEmpty(keyWords);
        // Load more is enabled only for a real keyword; for example "" posts false and turns load
        // more off.
        mViewModel.postEnableLoadMoreLiveEvent(!isEmpty);
        // instanceof is false for null, so the loading view is only toggled when an adapter
        // exists.
        if (getAdapter() instanceof BaseBindAdapter) {
            BaseBindAdapter refreshAdapter = getAdapter();
            if (refreshAdapter != null) {
                refreshAdapter.showLoadView(!isEmpty);
            }
        }

        // Old results are cleared first so a new search does not append to them; with an empty
        // keyword the list simply stays empty.
        mViewModel.getList().clear();//Empty old data
        if (!isEmpty) {
            mViewModel.refreshData();
        }
    }
}
