/*
 * A list-screen view model that keeps the list items and paging numbers, and asks view observers
 * to start or stop refresh, toggle paging and show empty or failure states. Each post method sends
 * one event through the shared post helper. The events live in a lazily built
 * UIChangeRefreshLiveData. Pull-down and load-more commands both end in the subclass's loadData,
 * so a subclass only writes that one request.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * 带下拉刷新与加载更多的ViewModel基类。mPageNumber 是下一次请求的页码，
 * RxRefreshObserver 每收到一页后加一
 */
public abstract class BaseRefreshViewModel<T, M extends BaseModel> extends BaseViewModel<M> {
    /**
     * Observable so a bound list adapter sees adds and removes made here or in subclasses.
     */
    public ObservableArrayList<T> mList = new ObservableArrayList<>();
    public int mPageNumber = 1;
    /**
     * Page size for requests; defaults to 20 items and is public so a subclass can change it
     * before loading.
     */
    public int mPageSize = 20;
    /**
     * Built on first use by getUCRefresh, so a screen that never observes refresh events never
     * creates it.
     */
    private UIChangeRefreshLiveData mUIChangeRefreshLiveData;

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand(() -> refreshData());
    /**
     * 上拉加载更多
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand(() -> loadMore());

    public BaseRefreshViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public ObservableArrayList<T> getList() {
        return mList;
    }

    /**
     * Lazy creation returns the same holder every time, so the view and the post methods share the
     * same event objects.
     */
    public UIChangeRefreshLiveData getUCRefresh() {
        if (mUIChangeRefreshLiveData == null) {
            mUIChangeRefreshLiveData = new UIChangeRefreshLiveData();
        }
        return mUIChangeRefreshLiveData;
    }

    /**
     * 从第一页重新加载
     */
    public void refreshData() {
        // Reset comes before loadData so a loadData that reads mPageNumber asks for page 1 on a
        // refresh.
        mPageNumber = 1;
        loadData();
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // Leaves mPageNumber as it is, so the page asked for is whatever the counter already
        // holds.
        loadData();
    }

    /**
     * The one request hook; refreshData and loadMore both end here, and the subclass decides how
     * the result fills mList.
     */
    public abstract void loadData();

    /**
     * Void events carry null; only the event firing matters.
     */
    public void postAutoRefreshEvent() {
        post(getUCRefresh().getAutoRefresLiveEvent(), null);
    }

    public void postStopRefreshEvent() {
        post(getUCRefresh().getStopRefresLiveEvent(), null);
    }

    public void postStopLoadMoreEvent() {
        post(getUCRefresh().getStopLoadMoreLiveEvent(), null);
    }

    /**
     * Boolean events carry the flag, e.g. false turns load-more off once the last page has come
     * in.
     */
    public void postEnableLoadMoreLiveEvent(boolean enable) {
        post(getUCRefresh().getEnableLoadMoreLiveEvent(), enable);
    }

    public void postEnableRefreshLiveEvent(boolean enable) {
        post(getUCRefresh().getEnableRefreshLiveEvent(), enable);
    }

    public void postUpdateEmptyViewEvent() {
        post(getUCRefresh().getUpdateEmptyEvent(), null);
    }

    public void postLoadFailedLiveEvent() {
        post(getUCRefresh().getLoadFailedLiveEvent(), null);
    }

    public void postRefreshNetErrorLiveEvent() {
        post(getUCRefresh().getNetErrorLiveEvent(), null);
    }

    public void postEmptyListEvent(boolean isEmpty) {
        post(getUCRefresh().getmEmptyListEvent(), isEmpty);
    }

    /**
     * 刷新相关的界面事件，由BaseMvvmRefreshActivity/BaseMvvmRefreshFragment观察
     */
    public static final class UIChangeRefreshLiveData {
        private SingleLiveEvent<Void> mAutoRefresLiveEvent;
        private SingleLiveEvent<Void> mStopRefresLiveEvent;
        private SingleLiveEvent<Void> mStopLoadMoreLiveEvent;
        private SingleLiveEvent<Boolean> mEnableLoadMoreLiveEvent;
        private SingleLiveEvent<Boolean> mEnableRefreshLiveEvent;
        private SingleLiveEvent<Void> mUpdateEmptyEvent;
        private SingleLiveEvent<Void> mLoadFailedLiveEvent;
        private SingleLiveEvent<Void> mNetErrorLiveEvent;
        private SingleLiveEvent<Boolean> mEmptyListEvent;

        public SingleLiveEvent<Void> getAutoRefresLiveEvent() {
            // Assigning the result back into the field keeps one event per kind, so a second call
            // returns the instance already being observed.
            return mAutoRefresLiveEvent = createLiveData(mAutoRefresLiveEvent);
        }

        public SingleLiveEvent<Void> getStopRefresLiveEvent() {
            return mStopRefresLiveEvent = createLiveData(mStopRefresLiveEvent);
        }

        public SingleLiveEvent<Void> getStopLoadMoreLiveEvent() {
            return mStopLoadMoreLiveEvent = createLiveData(mStopLoadMoreLiveEvent);
        }

        public SingleLiveEvent<Boolean> getEnableLoadMoreLiveEvent() {
            return mEnableLoadMoreLiveEvent = createLiveData(mEnableLoadMoreLiveEvent);
        }

        public SingleLiveEvent<Boolean> getEnableRefreshLiveEvent() {
            return mEnableRefreshLiveEvent = createLiveData(mEnableRefreshLiveEvent);
        }

        public SingleLiveEvent<Void> getUpdateEmptyEvent() {
            return mUpdateEmptyEvent = createLiveData(mUpdateEmptyEvent);
        }

        public SingleLiveEvent<Void> getLoadFailedLiveEvent() {
            return mLoadFailedLiveEvent = createLiveData(mLoadFailedLiveEvent);
        }

        public SingleLiveEvent<Void> getNetErrorLiveEvent() {
            return mNetErrorLiveEvent = createLiveData(mNetErrorLiveEvent);
        }

        public SingleLiveEvent<Boolean> getmEmptyListEvent() {
            return mEmptyListEvent = createLiveData(mEmptyListEvent);
        }

        /**
         * Creates an event only when the field is still null; otherwise the one passed in comes
         * back unchanged.
         */
        private <E> SingleLiveEvent<E> createLiveData(SingleLiveEvent<E> liveData) {
            if (liveData == null) {
                liveData = new SingleLiveEvent<>();
            }
            return liveData;
        }
    }
}
