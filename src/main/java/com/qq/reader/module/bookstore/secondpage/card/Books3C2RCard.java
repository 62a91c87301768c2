/*
 * Shows six books in a grid of two rows of three on a secondary page. parseData needs at least
 * displayCount entries and stores random indexes in mRefreshIndex unless the page was opened with
 * a "bids" argument. showItems uses those indexes when present, otherwise the list reordered by
 * "bids", which it then clears so the ordering applies once. refresh drops the indexes, so the
 * next attach shows the first six items in list order. doMoreClick switches to a discount URL when
 * the displayed set held a discount book.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.CardItem3;
import unnamed.BookItemViewData;
import unnamed.ViewFinder;
import unnamed.BookCardUtil;

public class Books3C2RCard extends SecondPageBaseCard {
    /**
     * Columns per row; together with the two row ids this fixes displayCount at 3 × 2 = 6.
     */
    private static int[] layoutBookIdArray = {R.id.layout_book_1, R.id.layout_book_2, R.id.layout_book_3};
    private static int[] layoutLineIdArray = {R.id.layout_hor_3_book_line_1, R.id.layout_hor_3_book_line_2};
    private int[] mRefreshIndex;
    /**
     * Set by showItems from whether any displayed book is a discount book; doMoreClick reads it
     * through isDiscountColumn.
     */
    private boolean mShowFreeInfo;

    public Books3C2RCard(NativeBasePage page, String type) {
        super(page, type);
    }

    private void exposureStatics(final String bid, int position) {
        statItemExposure("bid", bid, position);
    }

    /**
     * Packs the book id, the fixed type "bid" and the position as strings under the keys did, dt
     * and pos.
     */
    private Map<String, String> getClickStatics(String bid, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("did", "" + bid);
        map.put("dt", "bid");
        map.put("pos", "" + position);
        return map;
    }

    /**
     * Unlike the other selections in this card, the count comes from displayCount rather than
     * mDispaly.
     */
    private void initRandomItem(boolean refreshIfExpired) {
        int size = getItemList().size();
        if (size != 0) {
            this.mRefreshIndex = getRandomListIndex(displayCount(), size, refreshIfExpired && isExpired());
        }
    }

    private boolean isDiscountColumn() {
        return this.mShowFreeInfo;
    }

    private void showItems(List<CardItem3> list) {
        List<BookItem> books = new ArrayList<>(displayCount());
        int[] refreshIndex = this.mRefreshIndex;
        int i = 0;
        // Stored indexes are used only when they exist and there are exactly displayCount of them;
        // otherwise the list is reordered by "bids".
        if (refreshIndex == null || displayCount() != this.mRefreshIndex.length) {
            Bundle arguments = getBindPage().getArguments();
            List orderedList = new ArrayList(list);
            if (arguments != null) {
                String string = arguments.getString("bids");
                if (!TextUtils.isEmpty(string)) {
                    // Each listed id found in the list is moved to its place in the string,
                    // clamped to the list end; e.g. items A,B,C,D with bids "D" become D,A,B,C.
                    // Unmatched ids are skipped.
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
                // Clearing "bids" after use means later calls, such as after refresh, no longer
                // reorder, and a later parseData will see the argument empty and make a random
                // pick.
                arguments.putString("bids", "");
            }
            for (int index = 0; index < displayCount(); index++) {
                books.add((BookItem) orderedList.get(index));
            }
        } else {
            for (int index = 0; index < displayCount(); index++) {
                books.add((BookItem) list.get(this.mRefreshIndex[index]));
            }
        }
        this.mShowFreeInfo = BookCardUtil.hasDiscountBook(books);
        while (i < displayCount()) {
            final BookItem bookCardItem = books.get(i);
            // Position i maps to row i / 3 and column i % 3; e.g. i = 4 is the second row, middle
            // column.
            FeedHor3BookItemView feedHor3BookItemView = (FeedHor3BookItemView) ViewFinder.find(ViewFinder.find(getCardRootView(), layoutLineIdArray[i / layoutBookIdArray.length]), layoutBookIdArray[i % layoutBookIdArray.length]);
            feedHor3BookItemView.setViewData((BookItemViewData) bookCardItem.getViewData());
            final int position = i;
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bookCardItem.doClick(Books3C2RCard.this.getEvnetListener());
                    Books3C2RCard.this.statItemClick("bid", String.valueOf(bookCardItem.getBookId()), position);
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
        // The card is hidden when there are fewer items than mDispaly, and nothing is bound in
        // that case.
        if (itemList.size() >= this.mDispaly) {
            getCardRootView().setVisibility(View.VISIBLE);
            this.mDis = System.currentTimeMillis();
            statColumnExposure();
            setTitleView();
            setMoreView();
            showItems(itemList);
            return;
        }
        getCardRootView().setVisibility(View.GONE);
    }

    @Override
    public int displayCount() {
        return layoutBookIdArray.length * layoutLineIdArray.length;
    }

    @Override
    public void doMoreClick() {
        if (isDiscountColumn()) {
            this.mMoreQUrl = BookCardUtil.getDiscountMoreUrl(this.mMoreQUrl);
        }
        super.doMoreClick();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_grid_2x3_ver_book;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        super.parseData(jsonObject);
        JSONArray listArray = jsonObject.optJSONArray("list");
        if (listArray != null) {
            int length = listArray.length();
            // At least six entries are needed; a shorter array leaves the previous items
            // untouched, and the result comes from isShowColumn either way.
            if (length > 0 && length >= displayCount()) {
                if (getItemList() != null) {
                    getItemList().clear();
                }
                for (int i = 0; i < length; i++) {
                    JSONObject itemJson = listArray.getJSONObject(i);
                    BookItem bookCardItem = new BookItem();
                    // The source book id is set before parseData runs on the item.
                    bookCardItem.setFromBid(this.mFromBid);
                    bookCardItem.parseData(itemJson);
                    bookCardItem.applyLayout(5, BookCardUtil.isDiscountBook(bookCardItem) ? 2 : 1, this.mBookCoverType, true);
                    addItem(bookCardItem);
                }
                // A random pick is made only when there is no "bids" argument to order by.
                if (getBindPage().getArguments() == null || TextUtils.isEmpty(getBindPage().getArguments().getString("bids"))) {
                    initRandomItem(true);
                }
            }
        }
        return isShowColumn();
    }

    @Override
    public void refresh() {
        // Dropping the indexes makes the next showItems fall back to list order, with "bids"
        // already cleared after its first use.
        this.mRefreshIndex = null;
        if (getCardRootView() != null) {
            attachView();
        }
    }
}
