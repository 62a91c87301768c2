/*
 * Shows three books side by side as a FeedCommonBaseCard subclass. parseItem builds each BookItem
 * from a bookList entry and applies the card's style levels. showItems binds view slot i to item
 * showRandomIndexList[i] with a click handler, and itemsExposure logs the shown bids by position.
 * The layout has three slots, which is also the minimum item count reported.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.CardItem3;
import unnamed.ViewFinder;

/**
 * 3本书
 *
 */
public class FeedHor3BookCard extends FeedCommonBaseCard {

    private static final String TAG = FeedHor3BookCard.class.getSimpleName();

    /**
     * Slot i uses layoutBookIdArray[i], so mDispaly must not exceed three.
     */
    private int[] layoutBookIdArray = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2,
            R.id.layout_book_3
    };

    public FeedHor3BookCard(NativeBasePage page, int firLS,
                            int secLS) {
        super(page, TAG, firLS, secLS);

    }


    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_hor_3;
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject jsonObject) {
        BookItem commonCardItem = new BookItem();
        commonCardItem.parseData(jsonObject);
        commonCardItem.applyLayout(firstLevelStyle, secondLevelStyle, getCanShowTag(), true);
        return commonCardItem;
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public int getMinShowItemCount() {
        return layoutBookIdArray.length;
    }

    @Override
    public void showItems(final List<CardItem3> showItems) {
        for (int i = 0; i < mDispaly; i++) {
            FeedHor3BookItemView bookItemView =
                    (FeedHor3BookItemView)ViewFinder.findView(getCardRootView(), layoutBookIdArray[i]);
            final BookItem bookItem = (BookItem) showItems.get(showRandomIndexList[i]);
            BookItemViewData item = (BookItemViewData)bookItem.getViewData();
            bookItemView.setViewData(item);
            final int position = i;
            // A click logs the bid with its slot position, then delegates to the item's doClick
            // with the card's event listener.
            bookItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statItemClick("bid",String.valueOf(bookItem.getBookId()), position);
                    bookItem.doClick(getEvnetListener());
                }
            });
        }
    }

    @Override
    public void itemsExposure() {
        // Items are read from getItemList() rather than the list passed to showItems, using the
        // same index mapping, so positions line up.
        for(int i=0; i<mDispaly; i++){
            statItemExposure("bid", String.valueOf(((BookItem)getItemList().get(showRandomIndexList[i])).getBookId()), i);}
    }
}
