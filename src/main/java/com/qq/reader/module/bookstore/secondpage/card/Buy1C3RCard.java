/*
 * Shows up to three book packs from the payload's "bags" array in fixed slots. parseData clears
 * and refills the item list with BookPackItem entries and leaves the show/hide decision to
 * isShowColumn. attachView binds the first pack to slot 0 and binds the second and third only when
 * present, hiding the missing slots. Each bound slot reports an exposure and, on click, a
 * statistic under "packid", then passes the click to the pack when an event listener exists.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedBookPackView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookPackItem;
import unnamed.ViewFinder;

public class Buy1C3RCard extends SecondPageBaseCard {
    /**
     * Same key as the array name that parseData reads the packs from.
     */
    public static final String LIST_BAGS = "bags";

    public Buy1C3RCard(NativeBasePage page, String type) {
        super(page, type);
    }

    private void exposureStatics(final String packId, int position) {
        statItemExposure("packid", packId, position);
    }

    @Override
    public void attachView() {
        int size = getItemList().size();
        // Column exposure is reported before the size check, so it is sent even with no packs.
        statColumnExposure();
        if (size > 0) {
            setTitleView();
            // The more link label reads "更多超值包".
            setMoreView("更多超值包");
            String.valueOf(System.currentTimeMillis());
            // The first slot is bound whenever at least one pack exists; it is never hidden here.
            final BookPackItem bookPackItem = (BookPackItem) getItemList().get(0);
            FeedBookPackView feedBookPackView = (FeedBookPackView) ViewFinder.find(getCardRootView(), R.id.bookcollectlist_item0);
            feedBookPackView.setViewData(bookPackItem.getViewData());
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Buy1C3RCard.this.statItemClick("packid", String.valueOf(bookPackItem.getPackId()), 0);
                    if (Buy1C3RCard.this.getEvnetListener() != null) {
                        bookPackItem.handleItemClick(Buy1C3RCard.this.getEvnetListener());
                    }
                }
            };
            feedBookPackView.setOnClickListener(clickListener);
            exposureStatics(bookPackItem.getPackId(), 0);
            FeedBookPackView feedBookPackView2 = (FeedBookPackView) ViewFinder.find(getCardRootView(), R.id.bookcollectlist_item1);
            // The second slot is made visible (0) and bound only with two or more packs, otherwise
            // set GONE (8).
            if (size > 1) {
                feedBookPackView2.setVisibility(0);
                final BookPackItem bookPackItem2 = (BookPackItem) getItemList().get(1);
                exposureStatics(bookPackItem2.getPackId(), 1);
                feedBookPackView2.setViewData(bookPackItem2.getViewData());
                View.OnClickListener clickListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Buy1C3RCard.this.statItemClick("packid", String.valueOf(bookPackItem2.getPackId()), 1);
                        if (Buy1C3RCard.this.getEvnetListener() != null) {
                            bookPackItem2.handleItemClick(Buy1C3RCard.this.getEvnetListener());
                        }
                    }
                };
                feedBookPackView2.setOnClickListener(clickListener2);
            } else {
                feedBookPackView2.setVisibility(8);
            }
            FeedBookPackView feedBookPackView3 = (FeedBookPackView) ViewFinder.find(getCardRootView(), R.id.bookcollectlist_item2);
            // The third slot follows the same rule with three or more packs; any packs past the
            // third are never shown.
            if (size > 2) {
                feedBookPackView3.setVisibility(0);
                final BookPackItem bookPackItem3 = (BookPackItem) getItemList().get(2);
                exposureStatics(bookPackItem3.getPackId(), 2);
                feedBookPackView3.setViewData(bookPackItem3.getViewData());
                View.OnClickListener clickListener3 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Buy1C3RCard.this.statItemClick("packid", String.valueOf(bookPackItem3.getPackId()), 2);
                        if (Buy1C3RCard.this.getEvnetListener() != null) {
                            bookPackItem3.handleItemClick(Buy1C3RCard.this.getEvnetListener());
                        }
                    }
                };
                feedBookPackView3.setOnClickListener(clickListener3);
                // Returning here skips the hide below, which runs only when fewer than three packs
                // exist.
                return;
            }
            feedBookPackView3.setVisibility(8);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.secondpage_buy_1c3r_card;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        super.parseData(jsonObject);
        // The list is cleared before the array is checked, so a missing or empty "bags" array
        // leaves the card with no items.
        getItemList().clear();
        JSONArray bagsArray = jsonObject.optJSONArray("bags");
        if (bagsArray != null) {
            int length = bagsArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject itemJson = bagsArray.getJSONObject(i);
                    BookPackItem bookPackItem = new BookPackItem();
                    bookPackItem.parseData(itemJson);
                    addItem(bookPackItem);
                }
            }
        }
        // The result comes from isShowColumn whatever the number of packs parsed.
        return isShowColumn();
    }

    @Override
    public int displayCount() {
        return 3;
    }
}
