/*
 * Shows four books in a row as a FeedCommonBaseCard subclass. parseItem turns each bookList entry
 * into a BookItem styled by the two style levels. showItems fills up to mDispaly slots in order,
 * taking item showRandomIndexList[i] for slot i and wiring its click to a stat plus the item's own
 * click. itemsExposure logs the same items with their positions.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor4BookItemView;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.CardItem3;
import unnamed.ViewFinder;

/**
 * 4本书
 *
 */
public class FeedHor4BookCard extends FeedCommonBaseCard {

    private static final String TAG = FeedHor4BookCard.class.getSimpleName();

    /**
     * Four slot ids; their count is the minimum item count and the upper bound for mDispaly.
     */
    private int[] layoutBookIdArray = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2,
            R.id.layout_book_3,
            R.id.layout_book_4
    };

    public FeedHor4BookCard(NativeBasePage page, int firLevelStyle,
                              int secondLevelStyle) {
        super(page, TAG, firLevelStyle, secondLevelStyle);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_hor_4;
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject jsonObject) {
        BookItem item = new BookItem();
        item.parseData(jsonObject);
        item.applyLayout(firstLevelStyle, secondLevelStyle,getCanShowTag(), true);
        return item;
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public void showItems(final List<CardItem3> showItems) {
        // Slot i is layoutBookIdArray[i]; if showRandomIndexList were {3,0,1,2}, the fourth item
        // would go in the first slot.
        for (int i = 0; i < mDispaly; i++) {
            FeedHor4BookItemView bookItemView =
                    (FeedHor4BookItemView)ViewFinder.findView(getCardRootView(), layoutBookIdArray[i]);
            final BookItem bookItem = (BookItem) showItems.get(showRandomIndexList[i]);
            bookItemView.setViewData((BookItemViewData) bookItem.getViewData());
            // position is copied to a final local so each listener records the slot index it was
            // created for.
            final int position = i;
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
    public int getMinShowItemCount() {
        return layoutBookIdArray.length;
    }

    @Override
    public void itemsExposure() {
        // Uses getItemList() and the same index mapping as showItems, so each logged position
        // matches the slot that shows that bid.
        for(int i=0; i<mDispaly; i++){
            statItemExposure("bid", String.valueOf(((BookItem)getItemList().get(showRandomIndexList[i])).getBookId()), i);}
    }
}
