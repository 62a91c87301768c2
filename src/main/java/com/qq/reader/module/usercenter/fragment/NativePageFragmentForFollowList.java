/*
 * Shows the follow-list pages, loads further pages on demand and drops rows when a follow state
 * changes elsewhere. loadNextPage builds the next page request from a copy of baseArgs and passes
 * it to CacheManager; loadState 1 blocks further loads until it returns to 0. onCreate registers a
 * receiver for "broadcast_follow_state_change" on the host activity, and onDestroy unregisters it.
 * For lists whose action tag is "1", the receiver removes the first FollowItemCard whose id
 * matches the intent's "itemId" and refreshes the adapter.
 */
package com.qq.reader.module.usercenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.usercenter.cards.FollowItemCard;

import java.util.List;

import unnamed.CardEventListener;
import com.qq.reader.component.logger.Logger;
import unnamed.CacheManager;
import unnamed.NativePageBuilder;

public class NativePageFragmentForFollowList extends NativePageFragmentforOther implements CardEventListener {

    /**
     * Created in onCreate and registered only when an activity is attached.
     */
    public BroadcastReceiver stateChangeReceiver;

    @Override
    public Boolean canLoadMore() {
        return true;
    }

    @Override
    public void loadNextPage() {
        if (loadState == 0) {
            if (page.hasMoreData()) {
                if (requestArgs == null) {
                    // Copies baseArgs once and reuses the copy for later pages.
                    requestArgs = new Bundle(baseArgs);
                }
                // The next page is the current index plus one, for example 2 gives 3; an index of
                // -1 gives 0, and then the page keys are not set.
                long index = page.getPageIndex() + 1;
                if (index != 0) {
                    requestArgs.putLong("KEY_PAGEINDEX", index);
                    requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
                }
                newPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
                // Marks a load in progress so repeated scroll triggers do not start a second
                // request.
                loadState = 1;
                // Tags the new page with page type 1001.
                newPage.setPageType(1001);
                CacheManager.getInstance().loadPage(getAppContext(), newPage, handler, false);
            } else {
                // With no more data, only the "no more" footer is shown.
                if (listView != null) {
                    listView.showNoMore();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.i("followStateChangeReceiver");
                // Without baseArgs the broadcast is ignored.
                if (baseArgs != null) {
                    String actionTag = baseArgs
                            .getString("KEY_ACTIONTAG");
                    Logger.i("devuser*" + actionTag);
                    // Only lists with action tag "1" remove rows.
                    if (actionTag.equals("1")) {
                        NativeBasePage page = NativePageFragmentForFollowList.this.page;
                        if (page != null) {
                            List<BaseCard> cards = page.getCards();
                            if (cards != null) {
                                Logger.i("" + page.getCards().size());
                                int length = cards.size();
                                if (length > 0) {
                                    for (int j = 0; j < length; j++) {
                                        BaseCard item = page.getCards().get(j);
                                        if (item instanceof FollowItemCard) {
                                            String followItemId = ((FollowItemCard) item)
                                                    .getFollowItemId();
                                            if (intent != null) {
                                                String itemId = intent.getStringExtra("itemId");
                                                Logger.i("" + itemId);
                                                // A card with no data yields "", so it never matches
                                                // a real id.
                                                if (followItemId.equals(itemId)) {
                                                    // Removes by index and then breaks, so the loop
                                                    // never uses the old length or later indexes after
                                                    // the list has shrunk.
                                                    page.getCards().remove(j);
                                                    listAdapter.setPage(page);
                                                    // Rebinds the listAdapter when it asks for a reset or is
                                                    // not attached yet; otherwise it only refreshes the
                                                    // rows.
                                                    if (listAdapter.needsReset()) {
                                                        listView
                                                                .setAdapter(listAdapter);
                                                    } else {
                                                        if (listView
                                                                .getAdapter() != null) {
                                                            listAdapter.notifyDataSetChanged();
                                                        } else {
                                                            listView
                                                                    .setAdapter(listAdapter);
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        // Registers with the activity context, so the receiver depends on the fragment being
        // attached at creation time.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_follow_state_change");
            getActivity().registerReceiver(stateChangeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Unregisters only while an activity is still attached, matching the registration done
            // in onCreate.
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
