/*
 * Multi-tab feed card whose pages each show a GroupOf3HorBookItemView, one per tab. Every parsed
 * BookItem gets a layout built from the card's two style values and its cover type. Parsing,
 * paging and tab switching are inherited from FeedMultiTabBaseCard.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.module.bookstore.qnative.card.bookview.GroupOf3HorBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;

/**
 * 整个类的就是一级标题区是viewpager，其下的董自己就是3排或者1 V3/1H3等的card
 */

public class FeedMultiTabHor3BookUnitCard extends FeedMultiTabBaseCard<BookItem> {
    public final static String TAG = "FeedMutiTabHor3BookUnitCard";

    public FeedMultiTabHor3BookUnitCard(NativeBasePage evnetListener,int firstLevelStyle,int secondLevelStyle) {
        super(evnetListener, TAG,firstLevelStyle,secondLevelStyle);
    }

    public int getCanShowTag(){
       return  getBookCoverType();
    }

    @Override
    public List<View> getViewPagerContent() {
        // Builds one page per tab currently in mutiTabDatas, so it must run after parseData has
        // filled that list.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < mutiTabDatas.size(); i++) {
            GroupOf3HorBookItemView view = new GroupOf3HorBookItemView(getEvnetListener().getFromActivity());
            views.add(view);
        }
        return views;
    }
    @Override
    public BookItem parseBookItem(int index,JSONObject bookObj){
        // Null JSON entries become null books in the tab's list.
        if(bookObj==null){
            return null;
        }
        BookItem bookCardItem = new BookItem();
        bookCardItem.parseData(bookObj);
        // Unlike the grid card, this card does not pass the book's position index on.
        bookCardItem.applyLayout(firstLevelStyle,secondLevelStyle, getCanShowTag(),true);
        return bookCardItem;
    }
}
