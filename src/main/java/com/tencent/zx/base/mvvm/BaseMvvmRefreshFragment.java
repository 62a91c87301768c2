/*
 * Abstract fragment base that binds a refresh-capable view model's UI events to a
 * SmartRefreshLayout and list adapter supplied by subclasses. initCommonView runs the parent's
 * view setup and then caches the layout from getRefreshLayout. initBaseViewObservable adds
 * fragment-bound observers on the view model's refresh event holder. Each observer forwards to a
 * method that starts or finishes refresh and load-more, toggles their enable flags, or switches
 * the adapter's empty and network-error views. postSearch clears the list, reloads for a non-empty
 * keyword and toggles the adapter's loading view.
 */
package com.tencent.zx.base.mvvm;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.lifecycle.Observer;

/**
 *
 * Refresh Fragment base class
 */
public abstract class BaseMvvmRefreshFragment<T, V extends ViewDataBinding, VM extends BaseRefreshViewModel>
        extends BaseMvvmFragment<V, VM> {

    /**
     * Set by initRefreshView; only autoLoadData checks it for null, so the other layout methods
     * rely on it being assigned first.
     */
    public SmartRefreshLayout mRefreshLayout;

    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
        // The parent's observers come first, then the refresh-specific ones are registered.
        initBaseViewRefreshObservable();
    }

    /**
     * Set view observable
     */
    private void initBaseViewRefreshObservable() {
        //listen auto refresh
        mViewModel.getUCRefresh().getAutoRefresLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // The payload is ignored; any emission asks for an automatic refresh.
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
        //enable refresh
        mViewModel.getUCRefresh().getEnableRefreshLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // A non-Boolean payload throws ClassCastException, and a null one throws
                // NullPointerException when unboxed.
                enableRefresh((Boolean) t);
            }
        });
        //enable load more
        mViewModel.getUCRefresh().getEnableLoadMoreLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                enableLoadMore((Boolean) t);
            }
        });
        //update EmptyView
        mViewModel.getUCRefresh().getUpdateEmptyEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // The empty-view update is skipped when the subclass has no adapter.
                if (getAdapter() != null) {
                    getAdapter().notifyEmptyView();
                }
            }
        });
        //load failed
        mViewModel.getUCRefresh().getLoadFailedLiveEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                // Routes the failure to the layout as an unsuccessful load-more finish.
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


    @Override
    public void initCommonView(View view) {
        super.initCommonView(view);
        // The layout is fetched after the parent has set up the fragment's common views.
        initRefreshView();
    }

    /**
     * Subclass can override
     */
    public void initRefreshView() {
        // Overrides must still assign mRefreshLayout, since the enable and finish methods use it
        // directly.
        mRefreshLayout = getRefreshLayout();
    }


    /**
     * load data
     */
    public void autoLoadData() {
        KLog.v("MYTAG", "autoLoadData start...");
        // An auto-refresh event arriving before the layout is assigned is logged and otherwise
        // ignored.
        if (null != mRefreshLayout) {
            KLog.v("MYTAG", "autoLoadData1 start...");
            mRefreshLayout.autoRefresh();
        }
    }

    public void enableLoadMore(boolean enableLoadMore) {
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void enableRefresh(boolean enableRefresh) {
        mRefreshLayout.setEnableRefresh(enableRefresh);
    }

    /**
     * load failed
     */
    public void loadFailed() {
        // false marks the load-more attempt as failed.
        mRefreshLayout.finishLoadMore(false);
    }

    /**
     * stop refresh
     */
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * load more and stop
     */
    public void stopLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    public abstract BaseBindAdapter getAdapter();

    public abstract SmartRefreshLayout getRefreshLayout();

    /**
     * post search
     *
     * @param keyWords search keywords; empty clears the list and disables load more
     */
    public void postSearch(String keyWords) {
        // TextUtils.isEmpty returns true for null and for "", so both are treated as no keyword.
        final boolean isEmpty = TextUtils.isEmpty(keyWords);
        mViewModel.postEnableLoadMoreLiveEvent(!isEmpty);
        // The old list is cleared before the reload, so results never mix with a previous search.
        mViewModel.getList().clear();
        if (!isEmpty) {
            // Only a non-empty keyword triggers a reload; for example "" leaves the list cleared
            // and load more disabled.
            mViewModel.refreshData();
        }

        // The loading view is toggled after the reload request; instanceof also filters out a null
        // adapter.
        if (getAdapter() instanceof BaseBindAdapter) {
            BaseBindAdapter refreshAdapter = getAdapter();
            if (refreshAdapter != null) {
                refreshAdapter.showLoadView(!isEmpty);
            }
        }
    }
}
