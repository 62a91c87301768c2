/*
 * Multi-tab feed card whose pages each hold a GroupOf3VerBookItemView, one per tab. Parsed books
 * get style data from the second-level style and from flags read out of each book's own JSON. Tab
 * parsing, lazy page filling and switching come from FeedMultiTabBaseCard.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.module.bookstore.qnative.card.bookview.GroupOf3VerBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.ExcludeSupUtil;

/**
 * 整个类的就是一级标题区是viewpager，其下的载体自己就是3排或者1 V3/1H3等的card
 */

public class FeedMultiTabVer3BookUnitCard extends  FeedMultiTabBaseCard<BookItem>{
    public final static String TAG = "FeedMutiTabVer3BookUnitCard";

    public FeedMultiTabVer3BookUnitCard(NativeBasePage evnetListener,int firstLevelStyle,int secondLevelStyle) {
        super(evnetListener, TAG,firstLevelStyle,secondLevelStyle);
    }
    @Override
    public List<View> getViewPagerContent() {
        // The page count follows the parsed tab count, so this runs only after parseData.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < mutiTabDatas.size(); i++) {
            GroupOf3VerBookItemView view = new GroupOf3VerBookItemView(getEvnetListener().getFromActivity());
            views.add(view);
        }
        return views;
    }

    @Override
    public BookItem parseBookItem(int index, JSONObject bookObj) {
        // A null entry stays null in the tab's books.
        if(bookObj==null){
            return null;
        }
        BookItem bookItem = new BookItem();
        bookItem.parseData(bookObj);
        // Only secondLevelStyle is used here; this card does not read firstLevelStyle.
        bookItem.setStyleData(ExcludeSupUtil.mapSupportCode(secondLevelStyle), ExcludeSupUtil.parseExcludeFlags(bookObj), true);
        return bookItem;
    }
}
