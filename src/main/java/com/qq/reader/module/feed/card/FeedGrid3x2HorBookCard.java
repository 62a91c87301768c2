/*
 * Shows six books in three rows of two, filled column by column, as a FeedCommonBaseCard subclass.
 * parseItem builds each BookItem with initData and the item's list index rather than the style
 * levels. showItems binds slot i to item showRandomIndexList[i]. showTitle puts extra keys into
 * the more action's bundle before the base title is drawn. refresh is overridden to do nothing,
 * and isRandomStartPos returns false.
 */
package com.qq.reader.module.feed.card;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor2HorBookItemView;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.CardItem3;
import unnamed.ListEntry;
import unnamed.ViewFinder;

/**
 * 3x2 图书卡片
 *
 */
public class FeedGrid3x2HorBookCard extends FeedCommonBaseCard {
    /**
     * Row ids; the row for slot i is i%3.
     */
    private int[] layoutLineIdArray = new int[]{
            R.id.layout_hor_2_book_line_1,
            R.id.layout_hor_2_book_line_2,
            R.id.layout_hor_2_book_line_3
    };

    /**
     * Book ids inside a row; the column for slot i is i/3.
     */
    private int[] layoutBookIdArray = new int[]{
            R.id.layout_book_1,
            R.id.layout_book_2
    };

    private static final String TAG = FeedGrid3x2HorBookCard.class.getSimpleName();

    /**
     * Passes the event id where the other constructor passes TAG, together with the fixed style
     * values 9 and 1.
     */
    public FeedGrid3x2HorBookCard(NativeBasePage page, String evnetId) {
        super(page, evnetId,9, 1);
    }

    public FeedGrid3x2HorBookCard(NativeBasePage page, int firLevelStyle,
                                  int secondLevelStyle) {
        super(page, TAG, firLevelStyle, secondLevelStyle);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_grid_3x2_hor_book;
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject jsonObject) {
        BookItem item = new BookItem();
        item.parseData(jsonObject);
        // The list index goes to initData here, whereas the other book cards call applyLayout with
        // the style levels.
        item.initData(index,getCanShowTag());
        return item;
    }

    @Override
    public String getListName() {
        return "bookList";
    }

    @Override
    public void showItems(final List<CardItem3> showItems) {
        for (int i = 0; i < mDispaly; i++) {
            View commonPartView = getCardRootView();
            commonPartView = ViewFinder.findView(commonPartView,
                    layoutLineIdArray[i%layoutLineIdArray.length]);
            FeedHor2HorBookItemView bookItemView =
                    (FeedHor2HorBookItemView) ViewFinder.findView(commonPartView, layoutBookIdArray[i/layoutLineIdArray.length]);
            final BookItem bookItem = (BookItem) showItems.get(showRandomIndexList[i]);
            bookItemView.setViewData((ListEntry) bookItem.getViewData());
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
    public void showTitle() {
        // The keys are added only when a more action with a bundle exists, and before
        // super.showTitle runs; the page id comes from the card's stat info.
        if(mMoreAction != null){
            Bundle bundle = mMoreAction.getAction().getBundle();
            if(bundle != null) {
                bundle.putBoolean("BOOK_INFO_NAME_SHOW_RANKING", true);
                bundle.putString("LOCAL_STORE_IN_TITLE", mShowTitle);
                bundle.putString("KEY_JUMP_PAGENAME",
                        "pn_thirdpage");
                bundle.putString("KEY_JUMP_PAGEDID", mCardStatInfo.getPageId());
            }
        }
        super.showTitle();

    }
    @Override
    public int getMinShowItemCount() {
        // Six, from three rows times two books.
        return layoutLineIdArray.length * layoutBookIdArray.length;
    }

    @Override
    public void refresh() {

    }
    @Override
    public boolean isRandomStartPos() {
        return false;
    }
    @Override
    public void itemsExposure() {
        // Logs each shown bid with its slot position using the same index mapping as showItems.
        for(int i=0; i<mDispaly; i++){
            statItemExposure("bid", String.valueOf(((BookItem)getItemList().get(showRandomIndexList[i])).getBookId()), i);}
    }
}
