/*
 * Operations channel page that re-renders the cards it already holds instead of fetching new data.
 * Cards are refreshed after each load, on pull-to-refresh after a short delay, and on refresh by
 * reusing or re-attaching the adapter. Calls made while a load is running (loadState 1) are
 * ignored.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.view.View;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.util.List;

/**
 * 运营用频道页
 */

public class NativePageFragmentForOperationCategory extends NativePageFragmentforOther {

    public String logTag = "NativePageFragmentForOperationCategory";

    @Override
    public void onAfterLoad(View rootView, List<BaseCard> cards) {
        if (page != null) {
            // Cards are refreshed before the superclass binds them, so the first display already
            // shows the refreshed state.
            page.refreshCards();
        }
        super.onAfterLoad(rootView, cards);
    }

    @Override
    public void onRefresh() {
        if (loadState == 1) {
            return;
        }
        try {
            if(page != null){
                // After a 500 ms delay, the cards refresh in place and the spinner stops; no
                // network request is made.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page.refreshCards();

                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
            }

        } catch (Exception e) {
            // A failure while scheduling the refresh is only logged.
            Logger.d(logTag, e.toString());
        }
    }

    @Override
    public void refresh() {
        if (loadState == 1) {
            return;
        }
        if (listAdapter != null) {
            listAdapter.setPage(page);
            // The adapter is re-attached when it asks for a reset or the list has no adapter yet;
            // otherwise a plain notify is enough.
            if (!listAdapter.needsReset() && listView.getAdapter() != null) {
                listAdapter.notifyDataSetChanged();
            } else {
                listView.setAdapter(listAdapter);
            }
        }
    }
}
