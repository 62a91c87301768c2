/*
 * Shows a swipe-refresh list with a grid of tags above it. The highlighted tag follows the list's
 * first visible row, and tapping a tag jumps the list to the row at the same index. notifyData
 * reloads the tag items from a NativeTagPage through loadTags, creating the TagItemAdapter once
 * and updating it afterwards; a page of any other type yields an empty list. The scroll listener
 * enables pull-to-refresh and, unless a tap's jump is in progress, moves the highlight;
 * isSelectionPending and selectedIndex are shared by the tap handler and that listener. The header
 * grid is hidden while loading and shown again when the status views are cleared.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.view.GeneralXListFooter;
import com.qq.reader.module.bookstore.qweb.channel.OtherGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReaderApplication;
import unnamed.TagItem;
import unnamed.NativeTagPage;
import unnamed.TagItemAdapter;

public class NativePageFragmentStatckTags extends NativeCommonSwipeRefreshListFragment {

    /**
     * Null until loadTags first runs with a non-null item list. Scroll-driven highlighting is
     * skipped while it is null.
     */
    public TagItemAdapter tagAdapter;
    /**
     * Set on a tag tap and cleared when the user starts dragging or scrolling goes idle. While set, scroll callbacks leave the
     * tapped tag highlighted during the jump.
     */
    public boolean isSelectionPending = false;
    public OtherGridView headerGrid;

    /**
     * The footer option comes from isFooterOptionEnabled, which returns false here.
     */
    public GeneralXListFooter.Params createFooterConfig() {
        return new GeneralXListFooter.Params(isFooterOptionEnabled());
    }

    @Override
    public boolean isLocalPageMode() {
        return false;
    }

    public boolean isFooterOptionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.localbooklist_withheader_layout;
    }

    @Override
    public void initViews(View _v) {
        super.initViews(_v);
        initHeaderView(_v);
    }

    /**
     * 初始化header view
     */
    public final void initHeaderView(View _v) {
        headerGrid = (OtherGridView) _v.findViewById(R.id.header_gv);
    }

    @Override
    public void initNewState() {
        super.initNewState();
    }


    @Override
    public void initListView(View _v) {
        super.initListView(_v);
        // The footer is installed here because refresh later reads its state and resets it.
        listView.setXListFooter(new GeneralXListFooter(listView.getContext(), createFooterConfig()));
        // 添加滚动事件监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only when the first visible position is 0 and the
                // fetched child is missing or has its top at 0. Otherwise it is disabled.
                View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    // 如果在顶部，则允许刷新
                    refreshLayout.setEnabled(true);
                } else {
                    // 如果不在顶部，则禁用下拉刷新
                    refreshLayout.setEnabled(false);
                }
                // Example: scrolling until position 3 is first sets selectedIndex to 3 and
                // highlights the fourth tag. Further events at position 3 change nothing, since
                // selectedIndex already matches.
                if (!isSelectionPending && selectedIndex != firstVisibleItem) {
                    if (tagAdapter != null) {
                        selectedIndex = firstVisibleItem;
                        updateSelection(firstVisibleItem);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch scroll ends a pending tap jump because the user takes over, and idle
                // ends it once the jump settles. A fling leaves it set.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (isSelectionPending) {
                        isSelectionPending = false;
                    }
                }
            }
        });
    }

    public boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public boolean isFooterEnabled() {
        return false;
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (headerGrid != null) {
            headerGrid.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideStatusViews() {
        super.hideStatusViews();
        if (headerGrid != null) {
            headerGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
    }

    @Override
    public String getDynamicPageId() {
        // A non-empty URL_BUILD_PERE_CATEGORY in the key_data bundle overrides the page id.
        // getJumpParams() must return non-null.
        Bundle bundleTmp = (Bundle) getJumpParams().get("key_data");
        if (bundleTmp != null) {
            String dynamicPageId = bundleTmp.getString("URL_BUILD_PERE_CATEGORY");
            if (!TextUtils.isEmpty(dynamicPageId)) {
                return dynamicPageId;
            }
        }
        return super.getDynamicPageId();
    }

    @Override
    public void scrollToTop() {
        // Acts only while the fragment is visible: it stops the refresh spinner and jumps to the
        // first row.
        if (isVisible()) {
            refreshLayout.setRefreshing(false);
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    public String getEmptyTip() {
        return null;
    }

    @Override
    public void notifyData() {
        super.notifyData();
        // Resetting to -1 makes the next scroll event differ from selectedIndex, so the tag for
        // the current first row is highlighted again.
        selectedIndex = -1;
        loadTags();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (currentPage == null) {
            return;
        }

        // With no more data the footer shows its no-more state; otherwise a footer left in state 5
        // is reset.
        if (!currentPage.hasMoreData()) {
            listView.showNoMore();
        } else {
            if (listView.getXListFooter().getState() == 5) {
                listView.resetFooter();
            }
        }
    }

    public final void loadTags() {
        String mDynamicPageId = getDynamicPageId();
        //创建head
        tagItems = buildTagItems();
        // When the page's tag list is null, the adapter and its data are left as they were.
        if (tagItems != null) {
            if (tagAdapter == null) {
                tagAdapter = new TagItemAdapter(ReaderApplication.getContext(), tagItems, mDynamicPageId);
                headerGrid.setAdapter(tagAdapter);
            } else {
                tagAdapter.updateData(tagItems, mDynamicPageId);
            }
        }
        // The listener is reattached on every loadTags call. It reads tagAdapter at click time, so
        // it always uses the current adapter.
        headerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (tagAdapter == null) {
                    return;
                }
                // selectedIndex is set before the jump so the scroll events it causes see a match.
                // Together with isSelectionPending, this leaves the tapped tag highlighted.
                selectedIndex = position;
                isSelectionPending = true;
                tagItems = tagAdapter.getItems();
                if (tagItems != null) {
                    for (int i = 0; i < tagItems.size(); i++) {
                        TagItem item = tagItems.get(i);
                        if (i == position) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
                if (listView != null && listView.getAdapter() != null) {
                    // A tap beyond the list's row count leaves the items marked but neither
                    // notifies the adapter nor moves the list, and isSelectionPending stays set
                    // until the next drag or idle scroll.
                    if (position < listView.getAdapter().getCount()) {
                        tagAdapter.notifyDataSetChanged();
                        listView.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * Marks only the tag at position as selected; a position past the tag count clears every tag.
     * tagAdapter must be non-null.
     */
    public final void updateSelection(int position) {
        List<TagItem> tmp = tagAdapter.getItems();
        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                TagItem item = tmp.get(i);
                if (i == position) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    public final List<TagItem> buildTagItems() {
        List<TagItem> result = new ArrayList<>();
        if (currentPage != null && currentPage instanceof NativeTagPage) {
            result = ((NativeTagPage) currentPage).getTagItems();
        }
        return result;
    }

    public List<TagItem> tagItems = new ArrayList<>();
    /**
     * -1 means no row has chosen a highlighted tag since the last data load.
     */
    public int selectedIndex = -1;
}
