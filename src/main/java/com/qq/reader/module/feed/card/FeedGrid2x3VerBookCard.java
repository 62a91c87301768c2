/*
 * Lays out six books in two rows of three on top of FeedCommonBaseCard, using the inherited
 * mDispaly and showRandomIndexList. parseItem turns each bookList JSON entry into a BookItem
 * styled by the card's two style levels. showItems binds display slot i to item
 * showRandomIndexList[i], and itemsExposure logs the same slots with their positions.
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
 * 2x3 图书卡片
 *
 */
public class FeedGrid2x3VerBookCard extends FeedCommonBaseCard {

    private static final String TAG = FeedGrid2x3VerBookCard.class.getSimpleName();

    /**
     * Row container ids; slot i uses row i/3.
     */
    private int[] layoutLineIdArray = new int[]{
            R.id.layout_hor_3_book_line_1,
            R.id.layout_hor_3_book_line_2
    };

    /**
     * Book ids inside each row; slot i uses book i%3, so slots fill row by row.
     */
    private int[] layoutBookIdArray = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2,
            R.id.layout_book_3
    };

    public FeedGrid2x3VerBookCard(NativeBasePage page, int firLevelStyle,
                                 int secondLevelStyle) {
        super(page, TAG, firLevelStyle, secondLevelStyle);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_grid_2x3_ver_book;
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
        for (int i = 0; i < mDispaly; i++) {
            View commonPartView = ViewFinder.findView(getCardRootView(),
                    layoutLineIdArray[i/layoutBookIdArray.length]);
            FeedHor3BookItemView bookItemView =
                    (FeedHor3BookItemView)ViewFinder.findView(commonPartView, layoutBookIdArray[i%layoutBookIdArray.length]);
            final BookItem bookItem = (BookItem) showItems.get(showRandomIndexList[i]);
            bookItemView.setViewData((BookItemViewData) bookItem.getViewData());
            final int position = i;
            // A click logs the bid and slot position, then hands off to the item's own doClick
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
    public int getMinShowItemCount() {
        // Six, from two rows times three books.
        return layoutLineIdArray.length * layoutBookIdArray.length;
    }

    @Override
    public void itemsExposure() {
        // Reads items from getItemList() through the same showRandomIndexList mapping as
        // showItems, so logged positions match the bound slots.
        for(int i=0; i<mDispaly; i++){
            statItemExposure("bid", String.valueOf(((BookItem)getItemList().get(showRandomIndexList[i])).getBookId()), i);}
    }
}
