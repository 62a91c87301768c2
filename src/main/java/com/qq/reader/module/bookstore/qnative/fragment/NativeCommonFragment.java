package com.qq.reader.module.bookstore.qnative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;

import unnamed.CacheManager;
import unnamed.NativePageBuilder;
import unnamed.TimeWindow;

/**
 * Base for native pages. It restores or builds page, loads it through CacheManager, routes
 * results through handleMessage2 and switches between the loading, failed and content views.
 */
public abstract class NativeCommonFragment extends NativePageAutoSaveStateFragment {

    public final String tag = getClass().getSimpleName();
    public View rootView;
    public View loadingLayout = null;
    public View loadFailedLayout = null;
    public LottieAnimationView loadingAnimView;
    public NativeBasePage currentPage = null;
    public boolean dataReady = false; // data has been initialized
    /**
     * Posted by onStartLoad and removed by cancelPendingLoad; it reloads with the interface cache
     * removed.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPage();
        }
    };
    // main thread handler that runs loadRunnable
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isDataReady() {
        return dataReady;
    }

    /**
     * Return the layout id of the root view
     */
    public abstract int getLayoutId();

    public void initAdapter() {

    }

    /**
     * Whether this is a local page
     */
    public abstract boolean isLocalPageMode();

    /**
     * Used when the page is not in local page mode
     */
    public boolean applyData(NativeBasePage other, boolean bAppendLastPageInfo) {
        // A next page is appended to page; anything else replaces its content (but page itself,
        // which its load filled in place). This method always returns true.
        boolean bTurnOver = other.isNextPage();
        if (bTurnOver) {// pagination
            page.addMore(other);
        } else if (other != page) {
            page.copyFrom(other);
        }
        return true;
    }

    public boolean onAppendData(NativeBasePage page, boolean noSave) {
        return true;
    }

    /**
     * bAppendLastPageInfo is passed to onAppendData as noSave; applyData ignores it.
     */
    public final boolean loadData(NativeBasePage other, boolean bAppendLastPageInfo) {
        if (isLocalPageMode()) { // local page mode
            return onAppendData(other, bAppendLastPageInfo);
        } else {
            return applyData(other, bAppendLastPageInfo);
        }
    }

    @Override
    public void saveViewState(Bundle outState) {
        super.saveViewState(outState);
        // Saved only when the page has arguments; restoreViewState reads the same key back.
        if (page != null && page.getArguments() != null) {
            outState.putBundle("key_data", page.getArguments());
        }
    }

    /**
     * Sources in order: a cached page object, then a "key_data" bundle in the page arguments.
     * savedInstanceState is used only when there are no page arguments at all. Exceptions, such as
     * a wrong type under either key, are logged and swallowed. A page already set stays when
     * no source yields one.
     */
    public boolean restorePage(Bundle savedInstanceState) {
        try {
            HashMap args = getPageArguments();
            if (args != null) {
                Object pageCache = args.get("LOCAL_STORE_HOLD_PAGE");
                if (pageCache != null) {
                    page = (NativeBasePage) pageCache;
                    // The cached page is reattached to this fragment as its event listener.
                    page.setEventListener(this);
                } else {
                    Bundle bun = (Bundle) args.get("key_data");
                    if (bun != null)
                        page = NativePageBuilder.getInstance().createPage(bun, this);
                }
            } else if (savedInstanceState != null) // Restore from the saved bundle
            {
                page = NativePageBuilder.getInstance().createPage(savedInstanceState, this);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
        return (page != null && page.getArguments() != null);
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        super.restoreViewState(savedInstanceState);
        // A failed restore finishes the host activity, while a failed fresh start only shows the
        // failed view.
        if (restorePage(savedInstanceState.getBundle("key_data"))) {
            dataReady = true;
            onDataReady();
        } else {
            onLaunchFailed();
        }
    }

    @Override
    public void initNewState() {
        super.initNewState();
        if (restorePage(null)) {
            dataReady = true;
            onDataReady();
        } else {
            onInitFailed();
        }
    }

    public void putNextPageArgs(Bundle outArgs) {
        outArgs.putLong("KEY_PAGEINDEX", page.getPageIndex());
        outArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
    }

    @Override
    public void notifyData() {
        super.notifyData();
    }

    @Override
    public void refresh() {
        notifyData();
    }

    public void onDataReady() {
        initAdapter();
    }

    public void onInitFailed() {
        Logger.e(tag, "onFirstTimeLaunched initEnterDataFaild");
        showFailedView();
    }

    public void onLaunchFailed() {
        Activity owner = getActivity();
        if (owner != null) {
            Logger.e(tag, "onFirstTimeLaunched initEnterDataFaild");
            owner.finish();
        }
    }

    public void initViews(View rootView) {
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingAnimView = (LottieAnimationView) rootView.findViewById(R.id.default_progress);
        loadFailedLayout = rootView.findViewById(R.id.loading_failed_layout);
        if (loadFailedLayout != null) {
            loadFailedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetry();
                }
            });
        }

    }

    public void onDataLoaded(NativeBasePage page) {
        showErrorIfEmpty(page);
        onDataFinished();
    }

    /**
     * Load next page
     */
    public void loadNextPage() {
        reloadPage();
    }

    public final void reloadPage() {
        // A new Bundle, so the next-page keys stay out of page's own arguments. The result
        // goes to currentPage and page is left as it is.
        Bundle outArgs = new Bundle(page.getArguments());
        putNextPageArgs(outArgs);
        currentPage = NativePageBuilder.getInstance().createPage(outArgs, this);
        CacheManager.getInstance().loadPage(getHostContext(), currentPage, weakHandler, false);
    }

    public void refreshPage() {
        loadPage(true, false);
    }

    @Override
    public void cancelPendingLoad() {
        super.cancelPendingLoad();
        if (handler != null) {
            handler.removeCallbacks(loadRunnable);
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        if (handler != null) {
            handler.post(loadRunnable);
        }
    }

    /**
     * onDataFinished runs after success, failure and exception alike, so refresh indicators always
     * stop.
     */
    public final void handleLoadResult(boolean bAppendLastPageInfo, NativeBasePage other) {
        try {
            boolean loadOK = loadData(other, bAppendLastPageInfo);
            if (loadOK) {
                notifyData();
                hideLoadingState();
            } else {
                showErrorIfEmpty(other);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
            showErrorIfEmpty(other);
        }
        onDataFinished();
    }

    public void onDataFinished() {

    }

    public void refreshData() {
        NativeBasePage page = this.page;
        // The interface cache is removed only for a cacheable page inside the time window.
        // isRefreshData is true, so the loading and failed views are left as they are.
        loadPage(page != null && page.isCacheable() && TimeWindow.isWithinWindow(getHostContext()), true);
    }

    public void onRetry() {
        // Retry marks the page type 1000, keeps the cache and shows the loading or content view.
        if (page == null) {
            return;
        }
        page.setPageType(1000);
        loadPage(false, false);
    }

    public void showFailedView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadFailedLayout != null) {
            loadFailedLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadFailedLayout != null) {
            loadFailedLayout.setVisibility(View.GONE);
        }
    }

    public void hideStatusViews() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadFailedLayout != null) {
            loadFailedLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Show the failed view unless the data is a following page;
     * a following page keeps the data already shown
     */
    public void showErrorIfEmpty(NativeBasePage newData) {
        // Null counts as a first page and shows the failed view.
        boolean isLoadFirstPage = newData == null || !newData.isNextPage();
        if (isLoadFirstPage) {
            showFailedView();
        }
    }

    public void showLoadingState() {
        showLoadingView();
    }

    public void hideLoadingState() {
        hideStatusViews();
    }

    public void loadPage(boolean removeItfCache, boolean isRefreshData) {
        // Status views change only when isRefreshData is false: hidden if CacheManager reports the
        // UI prepared, otherwise the loading view is shown.
        boolean uiPrepared = CacheManager.getInstance().loadPage(getHostContext(), page, weakHandler, removeItfCache);
        if (!isRefreshData) {
            if (uiPrepared) {
                hideLoadingState();
            } else {
                showLoadingState();
            }
        }
    }

    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 500000:
                // The cast is unchecked here, unlike 500001, which ignores any object that is not
                // a NativeBasePage.
                NativeBasePage newPage = (NativeBasePage) msg.obj;
                handleLoadResult(true, newPage);
                return true;
            case 500001:
                if (msg.obj instanceof NativeBasePage) {
                    handleLoadResult(false, (NativeBasePage) msg.obj);
                }
                return true;
            case 500004:
                onDataLoaded((NativeBasePage) msg.obj);
                return true;
            case 500005:
                loadNextPage();
                return true;
        }

        return super.handleMessage2(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is inflated and initialised only once per instance and reused when the
        // view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending load results so none are handled after destroy.
        weakHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.initLottieView(getFromActivity(), loadingAnimView);
    }
}
