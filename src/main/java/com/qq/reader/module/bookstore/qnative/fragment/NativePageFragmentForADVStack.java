/*
 * Shows a book list filtered through a drop-down sort popup, treating its page as an
 * AdvSortListPage. The filter button opens the popup bound to the current sort model. Confirming
 * stores the chosen model in the page arguments and starts a delayed pull-refresh; dismissing
 * without confirming reloads the model from the page. updateFilterLabel counts the selected items
 * to choose the button's text, colour and icon, and runs after each data notification and each
 * popup dismissal. loadNextPage builds the next request from the base arguments plus the current
 * sort model and hands the new page to the cache manager.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.model.BookAdvSortSelectModel;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.io.Serializable;

import unnamed.CacheManager;
import unnamed.NativePageBuilder;
import unnamed.AdvSortListPage;
import unnamed.SortSelectPopup;

public class NativePageFragmentForADVStack extends NativePageFragmentforOther implements SortSelectPopup.OnOkButtonClickListener {

    public SortSelectPopup filterPopup = null;
    public View anchorView = null;
    public TextView filterButton;
    public TextView titleView;
    /**
     * Set by onOkClick and cleared in the dismiss listener; it tells the listener whether the
     * popup closed through confirmation.
     */
    public boolean filterChanged = false;
    /**
     * Model bound to the popup. It is taken from the page on first open and overwritten by each
     * confirmation, dismissal and label update.
     */
    public BookAdvSortSelectModel selected = null;

    @Override
    public Boolean canLoadMore() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookadv_stack_layout;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        anchorView = view.findViewById(R.id.top_selector);
        filterButton = (TextView) view.findViewById(R.id.top_selector_filtrate);
        titleView = (TextView) view.findViewById(R.id.top_selector_title);
        setFilterButton("筛选", R.color.text_color_c103, R.drawable.ic_book_list_filtrate_un);
        filterPopup = new SortSelectPopup(getActivity());
        filterPopup.setOnOkButtonClickListener(this);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A dismissal without confirmation drops unconfirmed choices by asking the page to
                // rebuild its sort model.
                if (!filterChanged) {
                    if (page instanceof AdvSortListPage) {
                        selected = ((AdvSortListPage) page).refreshSortModel();
                    }
                }
                filterChanged = false;
                updateFilterLabel();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    if (selected == null) {
                        selected = ((AdvSortListPage) page).getSortModel();
                    }
                    filterPopup.bindModel(selected);

                    filterPopup.showAsDropDown(anchorView, 0, 0);
                    StatManager.reportClick( "pn_thirdpage_aid", "", "筛选", "", "", null);
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        // Starts only when no load is in progress. loadState is set to 1 before the request is
        // sent, so repeated calls made while waiting do nothing.
        if (loadState == 0) {
            if (page.isMultiPage()) {
                // The request arguments are copied from baseArgs once and then reused, so the page
                // index and signal keys stay in place across calls.
                if (requestArgs == null) {
                    requestArgs = new Bundle(baseArgs);
                }
                long nextPageIndex = page.getPageIndex();
                // A zero index leaves the page keys in requestArgs unchanged.
                if (nextPageIndex != 0) {
                    requestArgs.putLong("KEY_PAGEINDEX",
                            nextPageIndex);
                    requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
                }
                // The current sort model is attached to each next-page request, so further results
                // follow the active filter.
                requestArgs.putSerializable("searchParams", ((AdvSortListPage) page).getSortModel());
                NativeBasePage newCreatedPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
                newPage = newCreatedPage;
                loadState = 1;
                newCreatedPage.setPageType(1001);
                CacheManager.getInstance().loadPage(getAppContext(), newPage,
                        handler, false);
            } else {
                if (listView != null)
                    listView.showNoMore();
            }
        }

    }

    public void refreshData(boolean shouldRefreshNow) {
        // Does nothing while a refresh is already running. The list first jumps to the top. With
        // shouldRefreshNow, the spinner is shown and onRefresh is posted after 500 ms; otherwise
        // onRefresh is posted with no delay.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            if (null != listView && listView.getFirstVisiblePosition() > 0 && listView.getChildCount() > 0) {
                listView.setSelection(0);
            }
            if (shouldRefreshNow) {
                refreshLayout.setRefreshing(true);
            }
            long delayed = shouldRefreshNow ? 500 : 0;
            if (!isDetached()) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                };
                handler.postDelayed(r, delayed);
            }
        }

    }

    public void putSearchParam(String key, Serializable param) {
        // Writes into the page's own arguments, so the page itself carries the filter value.
        page.getArguments().putSerializable(key, param);
    }

    public void updateFilterLabel() {
        selected = ((AdvSortListPage) page).getSortModel();
        if (selected == null) {
            return;
        }

        // Each selected item whose label contains "全部" adds 100 and puts the label's first two
        // characters on the button; each other selected item adds 1. For example, one "全部" item
        // alone gives 100, the category style. One "全部" item plus two other items gives 102, which
        // falls to the plain selected style.
        int filterCnt = 0;
        for (int i = 0; i < selected.getSize(); i++) {
            BookAdvSortSelectModel.SortItem item = selected.get(i);
            if (item.selected) {
                // 如果发现分类选中是全部，那么不算入普通筛选，而是直接这里算入按钮
                if (item.label.contains("全部")) {
                    filterCnt += 100;
                    // Assumes such a label has at least two characters.
                    String s = item.label.substring(0, 2);
                    filterButton.setText(s);
                } else { // 这里是排除全部以外的普通筛选
                    filterCnt++;
                }
            }
        }
        if (filterCnt == 0) {
            setFilterButton("筛选", R.color.text_color_c103, R.drawable.ic_book_list_filtrate_un);
        } else if (filterCnt == 100) { // 这里是选中了分类中的全部,相当于选中了分类，其他未选
            setFilterButton(filterButton.getText().toString(), R.color.skin_set_common_textcolor, R.drawable.ic_book_list_filtrate);
        } else { // 这里就是按钮设置为简单筛选选中时的Button样式
            setFilterButton("筛选", R.color.skin_set_common_textcolor, R.drawable.ic_book_list_filtrate);
        }
    }

    @Override
    public void onOkClick(View v, BookAdvSortSelectModel selected) {
        // Set before dismissal so that the dismiss listener keeps this model instead of reloading
        // the page's model.
        filterChanged = true;
        this.selected = selected;
        if (page instanceof AdvSortListPage) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            putSearchParam("searchParams", selected);
            refreshData(true);
        }
    }

    public final void setFilterButton(String text, int color_id, int resourceId) {
        filterButton.setText(text);
        filterButton.setTextColor(getResources().getColor(color_id));
        Drawable drawable = getResources().getDrawable(resourceId);
        // The icon is sized to a 16 dp square because setCompoundDrawables draws with the
        // drawable's own bounds; the padding of 4 is in pixels.
        drawable.setBounds(0, 0, Utility.dip2px(16.0F), Utility.dip2px(16.0F));
        filterButton.setCompoundDrawables(drawable, null, null, null);
        filterButton.setCompoundDrawablePadding(4);
    }

    @Override
    public void notifyData() {
        super.notifyData();
        // The title and the filter label are refreshed after each data notification.
        titleView.setText(((AdvSortListPage) page).getTitleTip());
        updateFilterLabel();
    }
}
