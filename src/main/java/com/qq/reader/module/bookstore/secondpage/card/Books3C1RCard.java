/*
 * Shows three books in a horizontal row card, with an alternate title action for the card whose id
 * is "21". parseData fills the item list from "list", requiring at least three entries, records
 * isMonthVip and may store a random selection in mRefreshIndex. attachView hides the card when
 * there are fewer items than mDispaly; otherwise it sets dividers, title and the right-hand title
 * action via setMoreView, then binds books through showItems. For card "21" the title action calls
 * doMoreClick when isMonthVip is 0 and refresh otherwise; refresh picks indexes not shown in the
 * current batch before redrawing.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.CardItem3;
import unnamed.BookItemViewData;
import unnamed.ViewFinder;
import unnamed.BookCardUtil;

public class Books3C1RCard extends SecondPageBaseCard {
    private boolean isDiscount;
    /**
     * Slot view ids in display order; showItems picks the slot for position i with i % 3.
     */
    private int[] layoutBookIdArray = {R.id.layout_book_1, R.id.layout_book_2, R.id.layout_book_3};
    /**
     * Item-list indexes of the books to show; initRandomItem creates it once and later overwrites
     * its entries in place.
     */
    public int[] mRefreshIndex;
    public String mPushName;
    /**
     * Read from the payload in parseData, where a missing key gives 0; 0 selects the membership
     * prompt in setMoreView and routes the title click to doMoreClick.
     */
    public int isMonthVip;

    public Books3C1RCard(NativeBasePage page, String type) {
        super(page, type);
        setCategoryType(1);
    }

    /**
     * Linear scan used by initRandomItem to find item indexes not in the current selection.
     */
    private boolean contains(int[] values, int value) {
        for (int item : values) {
            if (value == item) {
                return true;
            }
        }
        return false;
    }

    private void exposureStatics(final String bid, int position) {
        statItemExposure("bid", bid, position);
    }

    private boolean isDiscountColumn() {
        return this.isDiscount;
    }

    /**
     * When the card before this one is an EntranceOneCard, the gray divider is shown and the
     * regular card divider hidden, otherwise the reverse; exceptions from the lookups are caught
     * and printed so attachView carries on.
     */
    private void showDivider() {
        try {
            if (EntranceOneCard.class.getSimpleName().equals(getLastCardName())) {
                ViewFinder.find(getCardRootView(), R.id.vs_gray_divider).setVisibility(0);
                ViewFinder.find(getCardRootView(), R.id.layout_card_divider).setVisibility(8);
                return;
            }
            ViewFinder.find(getCardRootView(), R.id.vs_gray_divider).setVisibility(8);
            ViewFinder.find(getCardRootView(), R.id.layout_card_divider).setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showItems(List<CardItem3> list) {
        List<BookItem> books = new ArrayList<>();
        int[] refreshIndex = this.mRefreshIndex;
        int i = 0;
        // Stored indexes are used only when they exist and their count equals mDispaly; otherwise
        // the books come from the item list reordered by the page's "bids" argument.
        if (refreshIndex == null || this.mDispaly != refreshIndex.length) {
            Bundle arguments = getBindPage().getArguments();
            List orderedList = new ArrayList(list);
            if (arguments != null) {
                String string = arguments.getString("bids");
                if (!TextUtils.isEmpty(string)) {
                    // Each listed id found in the list is moved to the index of its place in the
                    // string, clamped to the list end. Example: items A,B,C,D and bids "C,A": C
                    // moves to index 0 giving C,A,B,D, then A is removed and reinserted at index
                    // 1, leaving C,A,B,D. Ids with no matching item are skipped, and the search
                    // for each id stops at its first match.
                    String[] bids = string.split(",");
                    for (int bidIndex = 0; bidIndex < bids.length; bidIndex++) {
                        int itemIndex = 0;
                        while (true) {
                            if (itemIndex >= list.size()) {
                                break;
                            }
                            BookItem bookItem = (BookItem) list.get(itemIndex);
                            if (bids[bidIndex].equals("" + bookItem.getBookId())) {
                                orderedList.remove(bookItem);
                                orderedList.add(Math.min(bidIndex, orderedList.size()), bookItem);
                                break;
                            }
                            itemIndex++;
                        }
                    }
                }
            }
            // The first mDispaly entries of the reordered list are shown.
            for (int index = 0; index < this.mDispaly; index++) {
                books.add((BookItem) orderedList.get(index));
            }
        } else {
            for (int index = 0; index < this.mDispaly; index++) {
                books.add((BookItem) list.get(refreshIndex[index]));
            }
        }
        if (BookCardUtil.hasDiscountBook(books)) {
            this.isDiscount = true;
        } else {
            this.isDiscount = false;
        }
        // Each position gets its slot at i % 3, its click listener and one exposure report
        // carrying the position.
        while (i < this.mDispaly) {
            final BookItem bookCardItem = books.get(i);
            FeedHor3BookItemView feedHor3BookItemView = (FeedHor3BookItemView) ViewFinder.find(getCardRootView(), this.layoutBookIdArray[i % 3]);
            feedHor3BookItemView.setViewData((BookItemViewData) bookCardItem.getViewData());
            final int position = i;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the book's click handling runs before the click statistic is sent.
                    bookCardItem.doClick(Books3C1RCard.this.getEvnetListener());
                    Books3C1RCard.this.statItemClick("bid", String.valueOf(bookCardItem.getBookId()), position);
                }
            };
            feedHor3BookItemView.setOnClickListener(clickListener);
            exposureStatics("" + bookCardItem.getBookId(), i);
            i++;
        }
    }

    @Override
    public void attachView() {
        List<CardItem3> itemList = getItemList();
        // With fewer items than mDispaly the whole card is set GONE (8) and nothing else is bound.
        if (itemList.size() >= this.mDispaly) {
            getCardRootView().setVisibility(0);
            // mDis is stamped with the current time on each attach that shows the card.
            this.mDis = System.currentTimeMillis();
            statColumnExposure();
            showDivider();
            setTitleView();
            setMoreView();
            showItems(itemList);
            return;
        }
        getCardRootView().setVisibility(8);
    }

    @Override
    public void doMoreClick() {
        if (isDiscountColumn()) {
            this.mMoreQUrl = BookCardUtil.getDiscountMoreUrl(this.mMoreQUrl);
        }
        // For card "21" the base more-click is not run; only a click statistic carrying the
        // title's right-hand text is sent, with any exception printed. Other cards apply the
        // discount URL if needed and then run the base behavior.
        if (isVipFreeCard()) {
            try {
                UnifyCardTitle cardTitle = getCardTitle();
                if (cardTitle != null) {
                    statItemClick(cardTitle.getRightTextValue(), "", "", -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.doMoreClick();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_hor_3;
    }

    /**
     * The first call picks mDispaly random indexes from the whole list. Later calls pick only
     * among indexes not currently shown and write them into the existing array, so each refresh
     * shows a different batch. Example: 7 items with 0,1,2 shown leaves 3,4,5,6; if the picks are
     * 0,2,3 within those four, the new batch is items 3,5,6.
     */
    public void initRandomItem(boolean refreshIfExpired) {
        int size = getItemList().size();
        if (size != 0) {
            int[] refreshIndex = this.mRefreshIndex;
            if (refreshIndex != null) {
                List<Integer> unusedIndexes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (!contains(this.mRefreshIndex, i)) {
                        unusedIndexes.add(Integer.valueOf(i));
                    }
                }
                int[] randomListIndex = getRandomListIndex(this.mDispaly, unusedIndexes.size(), refreshIfExpired && isExpired());
                for (int i = 0; i < randomListIndex.length; i++) {
                    this.mRefreshIndex[i] = unusedIndexes.get(randomListIndex[i]).intValue();
                }
            } else {
                this.mRefreshIndex = getRandomListIndex(this.mDispaly, size, refreshIfExpired && isExpired());
            }
        }
    }

    /**
     * Card id "21" switches setMoreView and doMoreClick to their alternate branches.
     */
    public boolean isVipFreeCard() {
        return "21".equals(getCardId());
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        super.parseData(jsonObject);
        JSONArray listArray = jsonObject.optJSONArray("list");
        this.isMonthVip = jsonObject.optInt("isMonthVip");
        if (listArray != null) {
            int length = listArray.length();
            // At least three entries are needed; otherwise the previous items are kept and
            // parseData returns false.
            if (length >= 3 && length > 0) {
                if (getItemList() != null) {
                    getItemList().clear();
                }
                for (int i = 0; i < length; i++) {
                    JSONObject itemJson = listArray.getJSONObject(i);
                    BookItem bookCardItem = new BookItem();
                    bookCardItem.parseData(itemJson);
                    // Discount status is decided per item here, before showItems checks the
                    // displayed set as a whole.
                    bookCardItem.applyLayout(5, BookCardUtil.isDiscountBook(bookCardItem) ? 2 : 1, getBookCoverType(), true);
                    addItem(bookCardItem);
                }
                // No random pick is made for cached data or when the page has fixed book ids,
                // leaving showItems to use the "bids" ordering; without page arguments a pick is
                // always made.
                boolean optBoolean = jsonObject.optBoolean("data_from_cache", false);
                Bundle arguments = getBindPage().getArguments();
                if (arguments != null) {
                    boolean hasFixBids = arguments.getBoolean("SECONDARY_PAGE_EXTRA_KEY_HAS_FIX_BIDS", false);
                    if (!optBoolean && !hasFixBids) {
                        initRandomItem(true);
                    }
                } else {
                    initRandomItem(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        // The title-action statistic is sent here because the title click handler for members
        // calls refresh.
        UnifyCardTitle cardTitle = getCardTitle();
        if (cardTitle != null) {
            statItemClick(cardTitle.getRightTextValue(), "", "", -1);
        }
        // Passing false means the expiry state is not consulted for the new batch.
        initRandomItem(false);
        if (getCardRootView() != null) {
            attachView();
        }
    }

    @Override
    public int displayCount() {
        return 3;
    }

    /**
     * Cards other than "21" use style 0 and the base behavior. For card "21", isMonthVip 0 gives
     * style 9 with the label "开通会员"; members with more than three items get style 0, the refresh
     * icon and "换一换"; members with three or fewer items have the right part hidden (8 is GONE),
     * since no other books could be swapped in.
     */
    @Override
    public void setMoreView(String text) {
        final UnifyCardTitle cardTitle = getCardTitle();
        if (cardTitle != null) {
            if (!isVipFreeCard()) {
                cardTitle.setStyle(0);
                super.setMoreView(text);
                return;
            }
            boolean showRightPart = false;
            int monthVip = this.isMonthVip;
            if (monthVip == 0) {
                cardTitle.setStyle(9);
                text = "开通会员";
                showRightPart = true;
            } else if (getItemListSize() > 3) {
                cardTitle.setStyle(0);
                cardTitle.setRightIconRefresh();
                text = "换一换";
                showRightPart = true;
            }
            if (showRightPart) {
                cardTitle.setRightPartVisibility(0);
                cardTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Books3C1RCard books3C1RCard = Books3C1RCard.this;
                        // isMonthVip is read at click time, so a later parseData changes what an
                        // existing listener does.
                        if (books3C1RCard.isMonthVip == 0) {
                            books3C1RCard.doMoreClick();
                        } else {
                            books3C1RCard.refresh();
                        }
                    }
                });
                cardTitle.setRightText(text);
                return;
            }
            cardTitle.setRightPartVisibility(8);
        }
    }
}
