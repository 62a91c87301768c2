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
import unnamed.Logger;
import unnamed.CacheManager;
import unnamed.NativePageBuilder;

/**
 * Paged follow list that removes a card when a follow-state broadcast names its user.
 */
public class NativePageFragmentForFollowList extends NativePageFragmentforOther implements CardEventListener {

    public BroadcastReceiver stateChangeReceiver;

    @Override
    public Boolean supportLoadMore() {
        return true;
    }

    @Override
    public void loadNextPage() {
        // Only loads when loadState is 0; it is set to 1 below, so calls during a load do nothing.
        if (loadState == 0) {
            if (currentPage.hasNextPage()) {
                if (nextBundle == null) {
                    // Copies enterBundle once and reuses the copy for later pages.
                    nextBundle = new Bundle(enterBundle);
                }
                long index = currentPage.getNextPageIndex();
                // An index of 0 leaves the page keys the bundle already holds.
                if (index != 0) {
                    nextBundle.putLong("KEY_PAGEINDEX", index);
                    nextBundle.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
                }
                nextPage = NativePageBuilder.getInstance().buildPage(nextBundle, this);
                loadState = 1;
                nextPage.setLoadType(1001);
                CacheManager.getInstance().loadPage(getAppContext(), nextPage, handler, false);
            } else {
                // No next page: end the load-more indicator.
                if (listView != null) {
                    listView.stopLoadMore();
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
                Logger.log("followStateChangeReceiver");
                if (enterBundle != null) {
                    String actionTag = enterBundle
                            .getString("KEY_ACTIONTAG");
                    Logger.log("devuser*" + actionTag);
                    // Only the list whose action tag is "1" removes cards on this broadcast.
                    if (actionTag.equals("1")) {
                        NativeBasePage page = currentPage;
                        if (page != null) {
                            List<BaseCard> cards = page.getCardList();
                            if (cards != null) {
                                Logger.log(currentPage.getCardList().size());
                                int length = cards.size();
                                if (length > 0) {
                                    for (int j = 0; j < length; j++) {
                                        BaseCard item = currentPage.getCardList().get(j);
                                        if (item instanceof FollowItemCard) {
                                            String followItemId = ((FollowItemCard) item)
                                                    .getFollowItemId();
                                            if (intent != null) {
                                                String itemId = intent.getStringExtra("itemId");
                                                Logger.log(itemId);
                                                // getFollowItemId never returns null, and a missing
                                                // itemId extra matches no card.
                                                if (followItemId.equals(itemId)) {
                                                    // Only the first matching card is removed; the break
                                                    // below stops the loop before the shifted indices
                                                    // are visited.
                                                    currentPage.getCardList().remove(j);
                                                    adapter.setPage(currentPage);
                                                    // Rebinds the adapter when it asks for a reset or is
                                                    // not attached yet; otherwise it only refreshes the
                                                    // rows.
                                                    if (adapter.needReset()) {
                                                        listView
                                                                .setAdapter(adapter);
                                                    } else {
                                                        if (listView
                                                                .getAdapter() != null) {
                                                            adapter.notifyDataSetChanged();
                                                        } else {
                                                            listView
                                                                    .setAdapter(adapter);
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
        // Registers only when attached to an activity; onDestroy unregisters under the same check.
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
            getActivity().unregisterReceiver(stateChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
