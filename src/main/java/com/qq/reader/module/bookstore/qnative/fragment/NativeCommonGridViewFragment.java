/*
 * Grid-based variant of the common native page. It binds a StickyGridHeadersGridView and a
 * pull-down SwipeRefreshLayout to the inherited load flow, and subclasses supply the adapter. The
 * grid is INVISIBLE while the loading or failed view shows and becomes visible when both are
 * hidden. The refresh spinner stops whenever a load finishes.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;

import com.qq.reader.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import unnamed.CardListAdapter2;

/**
 * Basic manifestation of gridview
 */
public abstract class NativeCommonGridViewFragment extends NativeCommonFragment {

    public SwipeRefreshLayout refreshLayout;
    public StickyGridHeadersGridView gridView = null;
    public CardListAdapter2 gridAdapter;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pull_down_list);
        gridView = (StickyGridHeadersGridView) rootView.findViewById(R.id.list_layout);
        // Relies on refreshLayout found just above, so the layout must contain pull_down_list.
        initRefreshLayout(rootView);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        if (gridAdapter == null) {
            // The adapter is created once and reused on later data-ready calls; only its page and
            // binding are renewed.
            gridAdapter = createAdapter();
        }
        gridAdapter.setPage(page);
        gridView.setAdapter(gridAdapter);
        gridView.setAreHeadersSticky(false);
    }

    @Override
    public void refreshData() {
        if (refreshLayout != null && page != null) {
            // Marks the page as type 1001 before the shared refreshData reloads it; onRetry sets
            // 1000 instead.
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
        gridView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        gridView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideStatusViews() {
        super.hideStatusViews();
        gridView.setVisibility(View.VISIBLE);
    }

    public abstract CardListAdapter2 createAdapter();

    public void initRefreshLayout(View rootView) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public void notifyData() {
        super.notifyData();
        if (gridAdapter != null) {
            // Rebinds when the adapter asks for a reset or the grid has no adapter yet; otherwise
            // it only notifies of changed data.
            if (gridAdapter.needsReset() || (gridView.getAdapter() == null)) {
                gridView.setAdapter(gridAdapter);
            } else {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
