/*
 * Drives a paged fans-ranking list inside the native page framework and keeps the host
 * FansRankActivity's bottom panel in step with it. loadNextPage builds the next page from the base
 * arguments and hands it to CacheManager along with the shared handler, while loadPage and
 * refreshCurrentTab reload the current page. Commands arrive as Bundle keys in doFunction and
 * either switch the PK selection or refresh one or all tabs. Each data notification or PK change
 * ends in updateBottomData, which sends the page's action tag and the user's own info to the
 * activity.
 */
package com.qq.reader.module.sns.fansclub.fragments;

import android.os.Bundle;
import android.widget.AbsListView;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.activity.FansRankActivity;

import unnamed.ExposureScrollListener;
import unnamed.CacheManager;
import unnamed.NativePageBuilder;
import com.bumptech.glide.Glide;
import unnamed.FansRankPage;

public class NativeFragmentOfFansRank extends NativePageFragmentforOther {

    @Override
    public void loadNextPage() {
        // A request starts only while loadState is 0, and it is set to 1 before loading, so a
        // repeated call during a load does nothing.
        if (this.loadState == 0) {
            if (this.page.isMultiPage()) {
                // requestArgs is copied once from baseArgs and then reused, so the paging keys
                // added here stay for later pages.
                if (this.requestArgs == null) {
                    this.requestArgs = new Bundle(this.baseArgs);
                }
                long pageIndex = this.page.getPageIndex();
                // A page index of 0 adds no paging keys, so the request matches the base
                // arguments; for example, index 2 writes KEY_PAGEINDEX=2 and the nextpage signal.
                if (pageIndex != 0) {
                    this.requestArgs.putLong("KEY_PAGEINDEX", pageIndex);
                    this.requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
                }
                // The result goes into newPage, not page, and is tagged with page type 1001 before
                // CacheManager.loadPage reports back through handler.
                this.newPage = NativePageBuilder.getInstance().createPage(this.requestArgs, this);
                this.loadState = 1;
                this.newPage.setPageType(1001);
                CacheManager.getInstance().loadPage(getHostContext(), this.newPage, handler, false);
            } else if (this.listView != null) {
                this.listView.showNoMore();
            }
        }
    }

    /**
     * Glide.with(this) ties the image requests made during scrolling to this fragment's lifecycle.
     */
    public void initListScrollListener() {
        // Images wait while the list is flung.
        boolean pauseOnScroll = true;
        this.listView.setOnScrollListener(new ExposureScrollListener(Glide.with(this), pauseOnScroll, true));
    }

    @Override
    public void doFunction(Bundle bundle) {
        // The base class handles the bundle first; each recognised key then acts on its own, so
        // one bundle can select a PK and also ask for refreshes.
        super.doFunction(bundle);
        if (bundle != null) {
            if (bundle.containsKey("pk_pos")) {
                // A present pk_pos is passed to selectPk, which ignores 0.
                selectPk(bundle.getInt("pk_pos", 0));
            }
            // The key must be present and true, and the host must be a FansRankActivity, before
            // the activity refreshes its fragments.
            if (bundle.containsKey("refresh_all_tab") && bundle.getBoolean("refresh_all_tab", false) && getActivity() != null && getActivity() instanceof FansRankActivity) {
                ((FansRankActivity) getActivity()).refreshFansRankFragment();
            }
            if (bundle.containsKey("refresh_current_tab") && bundle.getBoolean("refresh_current_tab", false) && getActivity() != null && getActivity() instanceof FansRankActivity) {
                refreshCurrentTab();
            }
        }
    }

    /**
     * Tries CacheManager first. With silent set, it only starts that load and ignores the result.
     * Otherwise a hit notifies the list and reports loaded data, and a miss falls back to the
     * inherited loadPage(force).
     */
    public void loadPage(boolean force, boolean silent) {
        boolean loaded = CacheManager.getInstance().loadPage(getHostContext(), this.page, handler, false);
        if (!silent) {
            if (loaded) {
                notifyData();
                onDataLoaded(false, false);
                return;
            }
            loadPage(force);
        }
    }

    /**
     * Position 0, a null page or a page that is not a FansRankPage leaves the list unchanged.
     * Otherwise the page rebuilds its cards for position i, the adapter is rebound and redrawn,
     * and the bottom panel is updated.
     */
    public void selectPk(int i) {
        if (i != 0 && this.page != null) {
            NativeBasePage nativeBasePage = this.page;
            if (nativeBasePage instanceof FansRankPage) {
                ((FansRankPage) nativeBasePage).refreshCards(i);
                this.listAdapter.setPage(this.page);
                this.listAdapter.notifyDataSetChanged();
                updateBottomData();
            }
        }
    }

    /**
     * Passes every scroll-state change to the host activity's setBottomViewStatus with first
     * argument 1; onScroll does nothing.
     */
    public class BottomScrollListener implements AbsListView.OnScrollListener {
        public BottomScrollListener() {
        }

        @Override
        // android.widget.AbsListView.OnScrollListener
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        // android.widget.AbsListView.OnScrollListener
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            ((FansRankActivity) NativeFragmentOfFansRank.this.getActivity()).setBottomViewStatus(1, scrollState);
        }
    }

    /**
     * Needs both refreshLayout and page. It sets the page type that loadNextPage uses, shows the
     * spinner, issues a silent cache load and then runs the inherited loadPage(false).
     */
    public void refreshCurrentTab() {
        if (!(this.refreshLayout == null || this.page == null)) {
            this.page.setPageType(1001);
            this.refreshLayout.setRefreshing(true);
            loadPage(false, true);
            loadPage(false);
        }
    }

    @Override
    public String getDynamicPageId() {
        return this.baseArgs.getString("action_tag");
    }

    /**
     * Reads action_tag from the page's own bundle, with "-1" as the default. Nothing is sent
     * without a FansRankPage, its bundle and a FansRankActivity host.
     */
    public final void updateBottomData() {
        if (this.page != null && (this.page instanceof FansRankPage)) {
            Bundle bundle = ((FansRankPage) this.page).getBundle();
            if (bundle != null) {
                String string = bundle.getString("action_tag", "-1");
                if (getActivity() != null && (getActivity() instanceof FansRankActivity)) {
                    ((FansRankActivity) getActivity()).handlerBottomData(string, ((FansRankPage) this.page).getMyUserInfo());
                }
            }
        }
    }

    @Override
    public void notifyData() {
        super.notifyData();
        // Runs after the base notification, so the bottom panel reads the freshly bound page.
        updateBottomData();
    }

    public void refreshPage() {
        onRefresh();
    }
}
