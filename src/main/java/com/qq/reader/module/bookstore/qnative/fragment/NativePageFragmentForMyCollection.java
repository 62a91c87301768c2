/*
 * Collection list page that picks its empty-state text, icon and button from the KEY_ACTIONTAG
 * argument, with separate branches for the book-list and topic tags. Further pages are fetched by
 * building a page from a copy of the base arguments and handing it to CacheManager. A card event
 * carrying a card id removes that card from the current page and redraws the list. When data
 * arrives, the page is loaded from the cache, and the empty or complete state is shown only when
 * no online load is needed.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.util.List;

import unnamed.CacheManager;
import unnamed.CardEventListener;
import unnamed.NativePageBuilder;

/**
 * 原生页-我的收藏列表
 * 包含子分类：
 * 1、推荐专题:"myCollection_subject"
 * 2、推荐书单:"myCollection_bookList"
 */
public class NativePageFragmentForMyCollection extends NativePageFragmentforOther implements CardEventListener {

    @Override
    public Boolean isFullPage() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        emptyView.setIconResource(R.drawable.empty02);
        // With no base arguments, only the icon and background change, and the empty view keeps
        // whatever the superclass set.
        if (baseArgs != null) {
                String actionTag = baseArgs.getString("KEY_ACTIONTAG");
                if ("myCollection_bookList".equals(actionTag)) {
                        emptyView.setType(4);
                        emptyView.setButtonText("去书单广场逛逛");
                        emptyView.setContentTitle("暂无收藏的书单");
                        emptyView.setContentText(null);
                        // Only the book-list variant gets a button, and tapping it opens the
                        // book-list square on its first tab.
                        emptyView.setButtonClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A failure while dispatching the URL is printed and
                                                // swallowed, so a bad route cannot crash the click
                                                // handler.
                                                try {
                                                    URLCenter.excuteURL(getFromActivity(), "uniteqqreader://nativepage/booklist/booklistSquare?tabIndex=0");
                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                            }
                                        }
                        });
                    } else if ("myCollection_subject".equals(actionTag)) {
                        emptyView.setType(1);
                        emptyView.setContentTitle("暂无收藏的专题");
                        emptyView.setContentText(null);
                    }
        }
        rootLayout.setBackground(getResources().getDrawable(R.drawable.skin_color_000));
    }

    @Override
    public void loadNextPage() {
        // Only state 0 starts a load, and the state becomes 1 before loading, so repeated calls
        // while a request is pending do nothing.
        if (loadState == 0) {
            if (page.isMultiPage()) {
                // The request bundle is copied from baseArgs once and then reused, so the page
                // index and signal keys overwrite earlier values on each call.
                if (requestArgs == null) {
                    requestArgs = new Bundle(baseArgs);
                }
                long pageIndex = page.getPageIndex();
                // Index 0 adds no paging keys, so the request looks like a first-page request.
                if (pageIndex != 0) {
                    requestArgs.putLong("KEY_PAGEINDEX", pageIndex);
                    requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");

                }
                newPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
                loadState = 1;
                newPage.setPageType(1001);
                CacheManager.getInstance().loadPage(getAppContext(), newPage, handler, false);
            } else {
                // A single-page result has nothing more to fetch, so the list only shows its end
                // marker.
                if (listView != null) {
                    listView.showNoMore();
                }
            }
        }
    }

    @Override
    public void doFunction(final Bundle bundle) {
        // If the fragment is detached from its activity, the event is dropped.
        if (getFromActivity() != null) {
            getFromActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String cardId = bundle.getString("key_data");
                    // A missing or empty id under key_data means there is no card to remove.
                    if (TextUtils.isEmpty(cardId)) {
                        return;
                    }
                    List<BaseCard> cards = page.getCards();
                    // Only the first card whose id matches is removed. Breaking right after the
                    // removal keeps the loop from running over the shifted indices, and any later
                    // duplicate ids stay in the list.
                    for (int i = 0; i < cards.size(); i++) {
                        if (!cardId.equals(cards.get(i).getCardId())) {
                            continue;
                        }
                        cards.remove(i);
                        // The adapter gets the mutated page again and is reset before notifying,
                        // so the removed row disappears.
                        listAdapter.setPage(page);
                        listAdapter.needsReset();
                        listAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onDataLoaded(boolean fromPage, boolean needOnline) {
        // The cache load runs every time, but its result is used only when needOnline is false;
        // otherwise this method shows nothing.
        boolean isLoadSuc = CacheManager.getInstance().loadPage(getAppContext(), page, handler, false);
        if (!needOnline) {
            if (isLoadSuc) {
                notifyData();
                onLoadComplete();
            } else {
                onLoadEmpty();
            }
        }
    }
}
