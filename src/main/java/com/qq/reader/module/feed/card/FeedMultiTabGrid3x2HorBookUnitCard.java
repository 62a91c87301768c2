/*
 * Multi-tab feed card whose pages are 3x2 book grids. It makes one GroupOf3x2BookItemView per
 * parsed tab and turns each book JSON into a BookItem tagged with its index and the card's cover
 * type. Tab parsing, lazy page filling and tab switching all come from FeedMultiTabBaseCard.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.module.bookstore.qnative.card.bookview.GroupOf3x2BookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;

/**
 * 一级标题区下面是3x2网格书籍的多tab卡片
 */

public class FeedMultiTabGrid3x2HorBookUnitCard extends FeedMultiTabBaseCard<BookItem> {
    public final static String TAG = "FeedMultiTabGrid3x2HorBookUnitCard";

    public FeedMultiTabGrid3x2HorBookUnitCard(NativeBasePage evnetListener,int firstLevelStyle,int secondLevelStyle) {
        super(evnetListener, TAG,firstLevelStyle,secondLevelStyle);
    }

    public int getCanShowTag(){
        return  getBookCoverType();
    }

    @Override
    public List<View> getViewPagerContent() {
        // Called by the base card after parsing, so the page count equals the tab count; with no
        // tabs the list is empty.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < mutiTabDatas.size(); i++) {
            GroupOf3x2BookItemView view = new GroupOf3x2BookItemView(getEvnetListener().getFromActivity());
            views.add(view);
        }
        return views;
    }

    @Override
    public BookItem parseBookItem(int index, JSONObject bookObj) {
        // A null entry yields null, and the tab still stores that null in its books.
        if(bookObj==null){
            return null;
        }
        BookItem bookItem = new BookItem();
        bookItem.parseData(bookObj);
        bookItem.setIndexAndShowType(index, getCanShowTag());
        return bookItem;
    }
}
