/*
 * Shows up to three books as a vertical list card on a secondary bookstore page. parseData turns
 * the payload's "list" array into BookItem entries, rejecting arrays shorter than three, and may
 * store a random selection of indexes in mRefreshIndex through initRandomItem. attachView then
 * takes either those indexes or the first mDispaly items, fills the three SingleBookItemView
 * slots, hides unused ones and reports exposures. refresh redraws with a new selection.
 * doMoreClick swaps in a discount URL when the last attachView found a discounted book.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookViewData;
import unnamed.BookItem;
import unnamed.ViewFinder;
import unnamed.BookCardUtil;

public class Books1C3RCard extends SecondPageBaseCard {
    /**
     * Recomputed on every attachView that has items, from whether any chosen book is a discount
     * book; doMoreClick reads it.
     */
    private boolean isDiscount;
    /**
     * Item-list indexes chosen by initRandomItem; while null, attachView takes the first mDispaly
     * items in list order.
     */
    private int[] mRefreshIndex;
    public String mPromotionName;

    public Books1C3RCard(NativeBasePage page, String type) {
        super(page, type);
        // Category type 42 is also the fallback bottom type that getBottomType returns for items
        // without a full bottom tag.
        setCategoryType(42);
    }

    private void exposureStatics(final String bid, int position) {
        statItemExposure("bid", bid, position);
    }

    /**
     * Only items with both a bottom tag text and a bottom tag description get type 66; a null item
     * or one missing either keeps the card's category type.
     */
    private int getBottomType(BookItem bookItem) {
        if (bookItem == null || TextUtils.isEmpty(bookItem.getBottomTagText()) || TextUtils.isEmpty(bookItem.getBottomTagDesc())) {
            return getCategoryType();
        }
        return 66;
    }

    private boolean isDiscountColumn() {
        return this.isDiscount;
    }

    private void setBookInfo(final SingleBookItemView singleBookItemView, final BookItem book, final int position) {
        // The divider is a single view on the card root, so each call overwrites its visibility (0
        // is VISIBLE, 8 is GONE): with one book it stays hidden, with two or three the last call
        // leaves it shown.
        ViewFinder.find(getCardRootView(), R.id.id_card_divider).setVisibility(position > 0 ? 0 : 8);
        singleBookItemView.setVisibility(View.VISIBLE);
        singleBookItemView.setViewData(book.getViewData());
        // The click statistic is always sent, but the book's own click handling runs only when an
        // event listener is attached.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Books1C3RCard.this.statItemClick("bid", String.valueOf(book.getBookId()), position);
                if (Books1C3RCard.this.getEvnetListener() != null) {
                    book.doClick(Books1C3RCard.this.getEvnetListener());
                }
            }
        };
        singleBookItemView.setOnClickListener(clickListener);
    }

    @Override
    public void attachView() {
        // Column exposure is reported before the size check, so an empty card still counts as
        // exposed.
        statColumnExposure();
        if (getItemList().size() > 0) {
            setTitleView();
            setMoreView();
            List<BookItem> books = new ArrayList<>();
            int i = 0;
            // Shuffled indexes are read for mDispaly positions, which initRandomItem has already
            // capped at the list size; without them the loop is bounded by both mDispaly and the
            // list size.
            if (this.mRefreshIndex != null) {
                for (int index = 0; index < this.mDispaly; index++) {
                    books.add((BookItem) getItemList().get(this.mRefreshIndex[index]));
                }
            } else {
                for (int index = 0; index < this.mDispaly && index < getItemList().size(); index++) {
                    books.add((BookItem) getItemList().get(index));
                }
            }
            if (BookCardUtil.hasDiscountBook(books)) {
                this.isDiscount = true;
            } else {
                this.isDiscount = false;
            }
            List<SingleBookItemView> bookViews = new ArrayList<>();
            bookViews.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content1));
            bookViews.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content2));
            bookViews.add((SingleBookItemView) ViewFinder.find(getCardRootView(), R.id.single_book_content3));
            // The layout always has three slots; a slot past the number of chosen books is set
            // GONE, e.g. two books fill slots 0 and 1 and hide slot 2.
            for (int index = 0; index < bookViews.size(); index++) {
                if (index < books.size()) {
                    setBookInfo(bookViews.get(index), books.get(index), index);
                } else {
                    bookViews.get(index).setVisibility(View.GONE);
                }
            }
            while (i < books.size()) {
                exposureStatics("" + books.get(i).getBookId(), i);
                i++;
            }
        }
    }

    @Override
    public void doMoreClick() {
        if (isDiscountColumn()) {
            this.mMoreQUrl = BookCardUtil.getDiscountMoreUrl(this.mMoreQUrl);
        }
        super.doMoreClick();
    }

    @Override
    public int getCardTitleId() {
        return R.id.card_title;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_vertical_three;
    }

    /**
     * mDispaly is lowered to the list size when fewer items exist, e.g. 2 items with mDispaly 3
     * becomes 2, so no more indexes are requested than there are items. The third argument is true
     * only when refreshIfExpired is set and isExpired returns true.
     */
    public void initRandomItem(boolean refreshIfExpired) {
        int size = getItemList().size();
        if (size != 0) {
            if (size < this.mDispaly) {
                this.mDispaly = size;
            }
            this.mRefreshIndex = getRandomListIndex(this.mDispaly, size, refreshIfExpired && isExpired());
        }
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        super.parseData(jsonObject);
        Logger.d("Books1C3RCard", "parseData " + jsonObject.toString());
        // The list is cleared before the length check, so a rejected payload leaves the card with
        // no items.
        getItemList().clear();
        JSONArray listArray = jsonObject.optJSONArray("list");
        if (listArray != null) {
            int length = listArray.length();
            if (length >= 3) {
                for (int i = 0; i < length; i++) {
                    JSONObject itemJson = listArray.getJSONObject(i);
                    BookItem bookItem = new BookItem();
                    bookItem.parseData(itemJson);
                    bookItem.initSingleBookViewData(getBottomType(bookItem), getBookCoverType(), true);
                    addItem(bookItem);
                }
                // No random pick is made for cached data or when the page was opened with fixed
                // book ids, so attachView falls back to list order; with no page arguments at all
                // a pick is always made.
                boolean optBoolean = jsonObject.optBoolean("data_from_cache", false);
                Bundle arguments = getBindPage().getArguments();
                if (arguments != null) {
                    if (!arguments.getBoolean("SECONDARY_PAGE_EXTRA_KEY_HAS_FIX_BIDS", false) && !optBoolean) {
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
        // refresh passes false, so the expiry state is not consulted for this pick.
        initRandomItem(false);
        if (getCardRootView() != null) {
            attachView();
        }
    }

    @Override
    public int displayCount() {
        return 3;
    }
}
